/*
 * Injects ManagerEditActivity through WalletInjector when the activity receives its context. A
 * listener added in the constructor calls inject. inject casts the component of a lazily created
 * ActivityComponentManager and passes this activity in. getDefaultViewModelProviderFactory returns
 * Hilt's activity factory around the inherited one.
 */
package com.telmero.bwallet.ui.login;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.session.WalletInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ManagerEditActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, because the null check in getComponentManager first runs without the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents more than one inject call on the component per instance.
     */
    public boolean injected = false;

    public Hilt_ManagerEditActivity() {
        // Registering here makes sure injection runs when the context first becomes available.
        this.registerOnContextAvailableListener();
    }

    public final void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ManagerEditActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // A lock plus a second null check keeps a single manager even when first calls overlap.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void inject() {
        // The flag changes before injection, so a failed injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((WalletInjector)this.generatedComponent()).inject(((ManagerEditActivity) UnsafeCasts.unsafeCast(this)));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is supplied as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
