/*
 * Fills TestEncryptActivity's injected fields once it has a context, by casting the activity
 * component, built on first use, to ShareInjector and passing the activity to it. The same
 * component backs the view model factory used for this screen.
 */
package com.telmero.bwallet.ui.test;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseActivity;

import m2.ShareInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TestEncryptActivity: injects it from the activity component when its context becomes
 * available, and gives its view models the Hilt factory.
 */
public abstract class Hilt_TestEncryptActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TestEncryptActivity() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TestEncryptActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // stops two threads that both saw null from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // Only the first call injects; later calls return at once.
        if (!this.injected) {
            this.injected = true;
            ((ShareInjector) this.generatedComponent()).inject(UnsafeCasts.<TestEncryptActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
