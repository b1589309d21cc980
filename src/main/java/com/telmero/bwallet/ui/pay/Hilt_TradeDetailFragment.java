/*
 * Attaches this fragment to its dependency component and injects its fields once, on first attach.
 * setupComponentContext, reached from both onAttach overloads, wraps the host context and then
 * runs inject through the lazily created FragmentComponentManager. The wrapper is kept in
 * componentContext, which getContext and onGetLayoutInflater use so that code and inflated views
 * resolve against the fragment's component. Re-attaching to a different activity fails the state
 * check in onAttach(Activity).
 */
package com.telmero.bwallet.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseNavFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.generated.app.ui.pay.TradeDetailFragment_GeneratedInjector;

/** Hilt base of {@link TradeDetailFragment}: wraps its context and injects it on first attach. */
public abstract class Hilt_TradeDetailFragment extends BaseNavFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Set only on the first attach, never reset here, so it keeps wrapping the first host context.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so a manager created inside the lock is fully visible to readers that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the Hilt wrapper rather than the host context, so it is null before attach and while detached.
   */
  @Override
  public Context getContext() {
    // Uses the host context as the attached test, so the result is null while detached, even
    // though the wrapper is kept.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Builds on the superclass default factory when a factory comes back, and otherwise returns
    // that default.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked: the lock is only contended before the first creation, and the inner check
    // prevents duplicates.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void setupComponentContext() {
    if (componentContext == null) {
      // Reads through super because this class's getContext returns the field, which is still null
      // at this point. Setting the field before inject means injection-time code already sees a
      // context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * Requires the running instance to be a TradeDetailFragment for the cast to hold.
   */
  public void inject() {
    ((TradeDetailFragment_GeneratedInjector) generatedComponent())
        .injectTradeDetailFragment((TradeDetailFragment) UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If a wrapper exists, the attaching activity must match it, or checkState throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    setupComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that carries this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
