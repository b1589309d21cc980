/*
 * Injects TradeFragment's fields and supplies the trade record list of BaseListFragment with a
 * context bound to its component. Each onAttach first makes the wrapped context, then calls
 * inject. inject builds the FragmentComponentManager on first use, casts its component to
 * HistoryInjector and passes in the fragment. Afterwards getContext returns the wrapper, the
 * layout inflater is cloned onto a wrapper, and view models use a factory backed by the component.
 * The componentContext null check and the injected flag make repeated attach calls do nothing.
 */
package com.telmero.bwallet.ui.trade;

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

import com.telmero.bwallet.network.response.TradeRecord;
import com.telmero.bwallet.ui.base.BaseListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import n2.HistoryInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of TradeFragment. inject casts the unwrapped instance to TradeFragment, so any other subclass
 * throws ClassCastException there.
 */
public abstract class Hilt_TradeFragment extends BaseListFragment<TradeRecord> implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // No host context and the fix not disabled: null is returned, matching what a detached
        // fragment normally reports. Otherwise the wrapper is made if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // componentContext is null on the first attach, so the check passes then. On a later
        // attach it must resolve to the same activity, or checkState throws.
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
        // When super.onAttach(context) routes to onAttach(Activity), that override has already
        // wrapped and injected. These calls then find the work done and return.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps its context for one that carries this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is built once, from the context present at first attach.
        // disableGetContextFix is read from that same context and controls getContext's null case.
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
        // The flag is set before the cast and the injector call, so the fragment is injected at
        // most once.
        if (!injected) {
            injected = true;
            ((HistoryInjector) generatedComponent())
                    .inject(((TradeFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
