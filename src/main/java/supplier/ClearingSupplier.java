/*
 * Lazily fetches a value once from delegate and caches it; after the first successful get the
 * delegate is set to null so it can be collected, and toString then shows the cached value
 * instead. If delegate.get throws, initialized stays false and the delegate is kept, so the next
 * call tries again.
 */
package supplier;

import java.util.Objects;

public final class ClearingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    public Object value;


    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    ValueSupplier d = delegate;
                    Objects.requireNonNull(d);
                    Object t = d.get();
                    value = t;
                    initialized = true;
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        ValueSupplier d = delegate;
        Object delegate = d == null ? "<supplier that returned " + value + ">" : d;
        return "Suppliers.memoize(" + delegate + ")";
    }
}
