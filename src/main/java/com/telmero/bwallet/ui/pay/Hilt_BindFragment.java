/*
 * Gives this fragment its dependency component and injects it once, on the first attach. Both
 * onAttach overloads lead to setupComponentContext, which builds a wrapper around the host context
 * and then calls inject. inject reaches the component through a FragmentComponentManager that
 * getComponentManager creates on first use. getContext and the layout inflater expose the wrapper,
 * and the state check in onAttach(Activity) rejects a re-attach to a different activity.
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

import di.generated.app.ui.pay.BindFragment_GeneratedInjector;

/** Hilt base of {@link BindFragment}: wraps its context and injects it on first attach. */
public abstract class Hilt_BindFragment extends BaseNavFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  /**
   * Kept from the first attach onward; nothing here clears it.
   */
  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the wrapped context, which is null until the first attach and while detached.
   */
  @Override
  public Context getContext() {
    // Attachment is judged by the host context, so a detached fragment gets null even though the
    // wrapper still exists.
    if (super.getContext() == null) {
      return null;
    }
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory when a factory is available, and otherwise falls back
    // to that default.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is only taken while the manager is still null, and the re-check inside the lock
    // stops a second instance from being created.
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
      // Reads the host context through super, since this class's getContext would give the
      // still-null field. The field is set before inject so injected code can use getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * The cast requires the running instance to be a BindFragment.
   */
  public void inject() {
    ((BindFragment_GeneratedInjector) generatedComponent())
        .injectBindFragment((BindFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained wrapper must match the activity now attaching, or checkState throws.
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
    // Views inflated with this inflater see the fragment's component through the wrapper.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            inflater,
            /* fragment = */ this));
  }
}
