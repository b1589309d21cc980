/*
 * Hooks this fragment into a dependency component and injects its fields when it is first
 * attached. On attach, setupComponentContext wraps the host context once and then calls inject,
 * which gets the component through a FragmentComponentManager created on first use. After that,
 * getContext and onGetLayoutInflater hand out wrapped contexts, so both code and inflated views
 * resolve against the fragment's component. componentContext is kept once it is set, which is why
 * a later attach to a different activity fails the state check.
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

import di.generated.app.ui.pay.AuditQueryFragment_GeneratedInjector;

/** Hilt base of {@link AuditQueryFragment}: wraps its context and injects it on first attach. */
public abstract class Hilt_AuditQueryFragment extends BaseNavFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Created at most once by getComponentManager. It is volatile so that a thread reading it as
   * non-null also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Set on the first attach and never cleared here, so it survives a detach.
   */
  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the Hilt wrapper, not the host context, so this is null before the first attach
   * and while detached.
   */
  @Override
  public Context getContext() {
    // Testing the host context rather than componentContext makes a detached fragment report null,
    // even though the wrapper is still held.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in so the returned factory can build on it. If null
    // comes back, that default is used unchanged.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked read keeps later calls lock-free. The second read inside the lock stops two
    // threads from each creating a manager.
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
      // super.getContext() is needed here because this class's getContext would still return the
      // null componentContext. The field is assigned before inject so that code run during
      // injection already sees a context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
    ((AuditQueryFragment_GeneratedInjector) generatedComponent())
        .injectAuditQueryFragment((AuditQueryFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper left from an earlier attach must belong to the activity being attached now.
    // Otherwise checkState throws, because that wrapper would still point at the old activity.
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
    // Wrapping the inflater ties views inflated for this fragment to its component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            inflater,
            /* fragment = */ this));
  }
}
