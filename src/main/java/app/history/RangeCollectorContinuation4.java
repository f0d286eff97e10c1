/*
 * Continuation holding RangeCollector.collect's state. Each resume stores the result and calls
 * collect again, passing null and this continuation.
 */
package app.history;

import app.coroutine.context.Continuation2;

import continuation.ContinuationImpl;

public final class RangeCollectorContinuation4 extends ContinuationImpl {
    public RangeCollector savedState;
    public Object result;
    public int resumeLabel;
    public final RangeCollector owner;

    public RangeCollectorContinuation4(RangeCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 3 becomes 0x80000003.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
