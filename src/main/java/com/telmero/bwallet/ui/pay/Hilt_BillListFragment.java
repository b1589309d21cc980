/*
 * Hooks this list fragment into a dependency component and injects it on its first attach. Each
 * onAttach overload calls setupComponentContext, which wraps the host context once and then runs
 * inject against the component that getComponentManager creates lazily. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups and inflated views reach the fragment's
 * component. The type parameter T is only passed through to BaseListFragment.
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

import com.telmero.bwallet.ui.base.BaseListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.generated.app.ui.pay.BillListFragment_GeneratedInjector;

/** Hilt base of {@link BillListFragment}: wraps its context and injects it on first attach. */
public abstract class Hilt_BillListFragment<T> extends BaseListFragment<T>
    implements GeneratedComponentManager<Object> {

  /**
   * Assigned on the first attach only and not reset on detach, so it always wraps the first
   * attached context.
   */
  public ContextWrapper componentContext;

  /**
   * Lazily created and volatile, so a manager published under the lock is fully visible to
   * unlocked readers.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Hands out the Hilt-wrapped context. It is null until the fragment has been attached, and while it
   * is detached.
   */
  @Override
  public Context getContext() {
    // The host context decides attachment, so null is returned while detached even though
    // componentContext is still set.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is handed in so the result can build on it. On null, that
    // same default is returned.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // When a wrapper already exists, the newly attached activity must be the one it wraps. A
    // mismatch throws from checkState instead of keeping a context bound to the old activity.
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
    // The inflater is rewrapped so that views inflated through it carry this fragment's component
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The second null check inside the lock prevents two concurrent first callers from each
    // building a manager.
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
      // super.getContext() is used because this class's override would return the not-yet-set
      // componentContext. Assigning the field before inject lets injection-time code read a
      // context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * The cast to BillListFragment requires the running instance to be that subclass.
   */
  public void inject() {
    ((BillListFragment_GeneratedInjector) generatedComponent())
        .injectBillListFragment((BillListFragment) UnsafeCasts.unsafeCast(this));
  }
}
