/*
 * Sets up Hilt injection for activities cast to AccountActivity, built on BaseActivity. onCreate
 * injects before calling super, taking the component from a lazily built ActivityComponentManager
 * and passing the activity to AccountActivityEntryPoint. The default ViewModel factory comes from
 * Hilt's activity factory, which wraps the superclass factory.
 */
package com.telmero.bwallet.ui.login;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in componentManager never sees a half-built manager.
   */
  public volatile ActivityComponentManager generatedComponentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // If Hilt's lookup returns null, the superclass factory is used instead.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponent();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Called only from componentManager while componentLock is held.
   */
  public ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    ((AccountActivityEntryPoint) generatedComponent()).injectAccountActivity(UnsafeCasts.<AccountActivity>unsafeCast(this));
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting before super.onCreate means fields are already set when the superclass onCreate
    // code runs; moving the call after it would leave them unset during that call.
    injectActivity();
    super.onCreate(savedInstanceState);
  }
}
