/*
 * Always returns the instance given at construction, which may be null. Equality compares the two
 * instances through util.FragmentViewModelDelegate.areEqual, and hashCode hashes a one-element
 * array, so a null instance gives 31 and any other gives 31 plus its own hash.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements ValueSupplier, Serializable {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) obj;
            return util.FragmentViewModelDelegate.areEqual(this.instance, that.instance);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
