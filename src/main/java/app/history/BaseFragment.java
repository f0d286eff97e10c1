/*
 * Supplies the injection plumbing for a fragment bound to FragmentProgressBinding: it lazily
 * builds a FragmentComponentManager, wraps the host context in a FragmentContextWrapper and
 * injects once on attach. getContext, onGetLayoutInflater and both onAttach overloads share the
 * same wrapper and injected flag. The default ViewModel factory is routed through
 * ViewModelFactories.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norbefen.stepper.databinding.FragmentProgressBinding;

import dagger.hilt.internal.Preconditions;

import di.ViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

public abstract class BaseFragment extends base.BaseFragment<FragmentProgressBinding> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    /**
     * Set on the first onAttach so that injection runs once, even when both onAttach overloads run
     * for one attach.
     */
    public boolean injected = false;
    public FragmentContextWrapper contextWrapper;

    public BaseFragment() {
        super(ProgressBindingInflater.INSTANCE);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller, holding componentLock, creates the
        // manager, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeContextWrapper() {
        // The wrapper is built only once, so a later call keeps the first wrapper and its base
        // context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = ViewModelFactories.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and null is returned unless contextInjected
        // was set true when the wrapper was first built.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HistoryComponent_GeneratedInjector historyComponent_GeneratedInjector =
                    (HistoryComponent_GeneratedInjector) generatedComponent();
            // The casts throw ClassCastException unless the component is a
            // HistoryComponent_GeneratedInjector and this is a HistoryFragment, and getClass()
            // throws if the component is null.
            HistoryFragment historyFragment = (HistoryFragment) this;
            historyComponent_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around the wrapper lets views inflated for this fragment see the
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach unwraps to another activity; a first attach,
        // with no wrapper yet, always passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.unwrapActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HistoryComponent_GeneratedInjector historyComponent_GeneratedInjector =
                    (HistoryComponent_GeneratedInjector) generatedComponent();
            HistoryFragment historyFragment = (HistoryFragment) this;
            historyComponent_GeneratedInjector.getClass();
        }
    }
}
