/*
 * Sets up Hilt injection for fragments cast to ResetPwdFragment, built on BaseNavFragment. On
 * attach, inject() wraps the host context in componentContext a single time. It then obtains the
 * component from a lazily created FragmentComponentManager and injects via
 * ResetPwdFragmentEntryPoint. Afterwards, getContext and the layout inflater return the wrapped
 * context instead of the host's. componentLock and the volatile manager field keep only one
 * manager per instance.
 */
package com.telmero.bwallet.ui.login;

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

public abstract class Hilt_ResetPwdFragment extends BaseNavFragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first inject(). Once set, it stops reinjection and is what onAttach(Activity)
   * checks a new activity against.
   */
  public ContextWrapper componentContext;
  /**
   * Volatile so that the unsynchronised null check in componentManager sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the wrapped context, not the host's. It is null until the first onAttach has run
    // inject(), and null again while the fragment is detached.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from Hilt delegates to the superclass factory, and a null result also falls back
    // to that superclass factory.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          // Checking a second time inside the lock prevents a thread that waited on the lock from
          // overwriting a manager that was just made.
          generatedComponentManager = createComponent();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Only componentManager calls this, and it does so while holding componentLock.
   */
  public FragmentComponentManager createComponent() {
    return new FragmentComponentManager(this);
  }

  public final void inject() {
    if (componentContext == null) {
      // Reads super.getContext() because the overridden getContext returns the still-null
      // componentContext. The wrapper must exist before injectFragment runs.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public void injectFragment() {
    ((ResetPwdFragmentEntryPoint) generatedComponent()).injectResetPwdFragment(UnsafeCasts.<ResetPwdFragment>unsafeCast(this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on the first attach or when the wrapper maps back to the same activity.
    // Attaching to another activity fails the state check, since injection is not repeated.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Each onAttach overload calls inject(), and its null guard makes any call after the first do
    // nothing.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so that views inflated by this fragment see a context tied to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
