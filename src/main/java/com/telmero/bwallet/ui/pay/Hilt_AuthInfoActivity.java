/*
 * Injects this activity's fields from a component held by an ActivityComponentManager that is
 * created on first use. inject runs as the first step of onCreate. generatedComponent and
 * getComponentManager share activityComponentManager, which is built once under
 * componentManagerLock. ViewModels come from the factory DefaultViewModelFactories supplies on top
 * of the superclass default.
 */
package com.telmero.bwallet.ui.pay;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import di.generated.app.ui.pay.AuthInfoActivity_GeneratedInjector;

/** Hilt base of {@link AuthInfoActivity}: injects it before {@code onCreate} runs. */
public abstract class Hilt_AuthInfoActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {

  /**
   * Built at most once by getComponentManager. It is volatile so the unlocked read sees a fully
   * constructed manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // If no factory is returned, the superclass default is used as is.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that injected fields are already set when the
    // superclass onCreate and all later callbacks run.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked creation: only the first callers take the lock, and the inner check keeps the
    // manager unique.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The component is cast to the injector interface, and this is cast to AuthInfoActivity, so the
   * running instance must be that subclass.
   */
  public void inject() {
    ((AuthInfoActivity_GeneratedInjector) generatedComponent())
        .injectAuthInfoActivity((AuthInfoActivity) UnsafeCasts.unsafeCast(this));
  }
}
