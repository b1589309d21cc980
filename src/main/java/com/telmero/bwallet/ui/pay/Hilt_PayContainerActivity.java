/*
 * Injects this activity from a component owned by a lazily created ActivityComponentManager,
 * calling inject before the superclass onCreate. generatedComponent routes through
 * getComponentManager, which builds activityComponentManager once under componentManagerLock. The
 * default ViewModel factory is taken from DefaultViewModelFactories when it supplies one, and
 * otherwise from the superclass.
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

import di.generated.app.ui.pay.PayContainerActivity_GeneratedInjector;

/** Hilt base of {@link PayContainerActivity}: injects it before {@code onCreate} runs. */
public abstract class Hilt_PayContainerActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in to be built on. It is also what gets returned
    // when null comes back.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Fields are injected before super.onCreate, so the superclass onCreate and every later
    // callback can rely on them.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager getComponentManager() {
    // Only the first callers enter the lock, and the inner check keeps exactly one manager.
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
   * The cast assumes the running instance is a PayContainerActivity and the component implements
   * the injector interface.
   */
  public void inject() {
    ((PayContainerActivity_GeneratedInjector) generatedComponent())
        .injectPayContainerActivity((PayContainerActivity) UnsafeCasts.unsafeCast(this));
  }
}
