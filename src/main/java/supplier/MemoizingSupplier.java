/*
 * Calls delegate at most once on success and caches the result, using double-checked locking on
 * the volatile initialized flag. Both cache fields are transient, so a deserialized copy starts
 * uninitialized and recomputes from the serialized delegate. The delegate is final and kept, and
 * toString shows it until the first get completes; if delegate.get throws, initialized stays false
 * and the next call retries.
 */
package supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        Object delegate =
                initialized
                        ? "<supplier that returned " + value + ">"
                        : this.delegate;
        return "Suppliers.memoize(" + delegate + ")";
    }
}
