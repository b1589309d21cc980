/*
 * Injects a list fragment's dependencies through a lazily built fragment component when it
 * attaches, and hands out a wrapped host context. Each onAttach overload first builds the context
 * wrapper, then calls inject. getContext and onGetLayoutInflater both expose wrapped contexts, so
 * views and callers see the component-backed context rather than the raw host.
 */
package com.telmero.bwallet.ui.pay;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.config.BonusTradeInjector;

import com.telmero.bwallet.ui.base.BaseListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that injects {@link BonusTradeFragment} through its generated component when it is attached.
 */
public abstract class Hilt_BonusTradeFragment<T> extends BaseListFragment<T> implements GeneratedComponentManager<Object> {
  // Component manager, created lazily
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Null until the first onAttach or getContext call; after that the same wrapper is kept for the
   * fragment's life.
   */
  public ContextWrapper contextWrapper;
  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the wrapper after the fragment detaches.
   */
  public boolean disableGetContextFix;

  /**
   * The Context of this Fragment's host.
   * <p/>
   * This will return {@code null} when this Fragment is not associated with a host,
   * unless the get-context fix is disabled.
   */
  @Override // Overriding method defined in the base Fragment class.
  public Context getContext() {
    // A detached fragment gets null here, just as from the base Fragment, unless the fix flag is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }


  // Creates the component manager on first use (double-checked locking).
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper; later calls reuse it even if the host context has
    // changed since.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  public void inject() {
    // The flag is set before injecting, and both onAttach overloads call inject, so repeated
    // attach calls never inject the members twice.
    if (!injected) {
      injected = true;
      ((BonusTradeInjector) generatedComponent()).inject(((BonusTradeFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
   
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initContextWrapper so the comparison uses the existing wrapper; attaching to
    // a different activity throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment receive a context wrapped around this fragment rather than
    // the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
