package com.telmero.bwallet.ui.pay;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.config.CdbWithdrawInjector;

import com.telmero.bwallet.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that injects {@link CdbWithdrawActivity} through its generated component once a context is available.
 */
public abstract class Hilt_CdbWithdrawActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Component manager, created lazily
  public volatile ActivityComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager; the field is volatile so a thread that skips
   * the lock still sees a fully built manager.
   */
  public final Object componentLock = new Object();

  public Hilt_CdbWithdrawActivity() {
    super();
    // Registered during construction so the listener is already in place when the context first
    // becomes available.
    setupContextListener();
  }

  public final void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {

        inject();
      }
    });
  }

  // Creates the component manager on first use (double-checked locking).
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
 
  /**
   * Only componentManager() calls this, under componentLock, so it runs at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  public void inject() {
    // The component must implement CdbWithdrawInjector and the unwrapped instance must be
    // a CdbWithdrawActivity, or the casts throw ClassCastException.
    if (!injected) {
      // Set before injecting so a repeated context callback never injects the same instance twice.
      injected = true;
      ((CdbWithdrawInjector) generatedComponent()).inject(((CdbWithdrawActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
   
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
