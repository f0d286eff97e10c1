/*
 * Wraps another ResourceResult so that its release can be deferred: release records the request
 * and, when not locked, releases the delegate, clears it and returns this wrapper to a shared pool
 * built with 20 and a PoolFactory. unlock clears the lock and finishes any pending release. get,
 * getCount and getType forward to the delegate, so they must be called before the release
 * completes, while delegate is still set.
 */
package refcount;

/**
 * Wraps a resource whose release is put off while it is locked.
 */
public final class ReleasableResource implements ResourceResult, recycle.Recyclable {
    public static final objectpool.ObjectPool pool =
            recycle.PoolProvider.create(20, new PoolFactory(2));

    public ResourceResult delegate;
    public boolean locked;
    public boolean releaseRequested;
    public final recycle.UsageGuard lock = new recycle.UsageGuard();

    /**
     * Clients should call unlock once they are done using the wrapped object.
     */
    public synchronized void unlock() {
        lock.check();
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        if (releaseRequested) {
            release();
        }
    }

    @Override
    public synchronized void release() {
        lock.check();
        // If still locked, then do the actual release
        // later when it is unlocked.
        releaseRequested = true;
        if (!locked) {
            delegate.release();
            delegate = null;
            pool.release(this);
        }
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public recycle.UsageGuard getLock() {
        return lock;
    }

    @Override
    public Class getType() {
        return delegate.getType();
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
