/*
 * Injects this fragment from its dependency component when it first attaches. Either onAttach
 * overload calls setupComponentContext, which wraps the host context once and then has inject
 * fetch the component from the FragmentComponentManager that getComponentManager creates on first
 * use. The wrapper stored in componentContext is what getContext returns and what the layout
 * inflater is built on. A second attach to a different activity is rejected by the state check.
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

import di.generated.app.ui.pay.TradeFragment_GeneratedInjector;

/** Hilt base of {@link TradeFragment}: wraps its context and injects it on first attach. */
public abstract class Hilt_TradeFragment extends BaseNavFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Filled on the first attach and kept afterwards, since nothing here clears it.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the lock-free read in getComponentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the Hilt-wrapped context, which is null before the first attach and while
   * detached.
   */
  @Override
  public Context getContext() {
    // Attachment is tested on the host context, so null is returned while detached despite the
    // kept wrapper.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Only the fragment is passed to getFragmentFactory. On null, the superclass default factory
    // is used.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public final FragmentComponentManager getComponentManager() {
    // The inner null check under the lock keeps concurrent first calls from creating two managers.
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
      // Uses super.getContext() because this class's override would return the still-null field.
      // The wrapper is stored before inject so injected code can call getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * The cast requires the running instance to be a TradeFragment.
   */
  public void inject() {
    ((TradeFragment_GeneratedInjector) generatedComponent())
        .injectTradeFragment((TradeFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must belong to the activity attaching now, or checkState
    // throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    setupComponentContext();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    setupComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping gives inflated views access to this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
