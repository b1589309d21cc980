/*
 * Connects MerchantSwitchFragment to dependency injection. It creates a FragmentComponentManager
 * lazily, hands out a context wrapper and a cloned layout inflater bound to that manager, and
 * injects the fragment on attach. Both onAttach overloads call initializeComponentContext and then
 * inject. inject fetches the component through generatedComponent, casts it to ListInjector and
 * passes in the fragment. The wrapper, the context-fix flag and the injected flag are per-instance
 * state. Each is set at most once here.
 */
package com.telmero.bwallet.ui.home;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import j2.ListInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MerchantSwitchFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeComponentContext first runs. After that it is the context returned by
     * getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When it is false, getContext
     * returns null while the host context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile because getComponentManager reads it without holding the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps the component's inject call to a single run per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the flag false the result is
        // null. With it true, the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, and Hilt's fragment factory is
        // returned in its place.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Preconditions.checkState throws IllegalStateException with this message when an existing
        // wrapper points to another activity. A fragment reattached to a new activity would
        // otherwise keep a context bound to the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // When onAttach(Activity) has already run for this attach, the injected flag makes this
        // call do nothing.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context that carries this fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls leave both as
        // they are.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once outside the lock for speed and again inside it, so only one manager is ever
        // assigned.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag is set before injecting, so if injection throws it is not retried.
        if (!injected) {
            injected = true;
            ((ListInjector) generatedComponent()).inject(((MerchantSwitchFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
