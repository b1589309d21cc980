/*
 * Sets up TradeActivity's injection: when ComponentActivity reports a context, inject hands the
 * activity to the component through MarketInjector. getComponentManager creates the component
 * lazily and at most once. The view model factory consults the same graph before the inherited
 * factory.
 */
package com.telmero.bwallet.ui.trade;

import n2.MarketInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.telmero.bwallet.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TradeActivity, in place of the class the Hilt plugin generates: injects from the component when
 * the context becomes available, and makes view models through the component's factory.
 */
public abstract class Hilt_TradeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock in the fast path, so it must be volatile for a non-null value to mean
     * a finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TradeActivity() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TradeActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            // If generatedComponent does not implement MarketInjector the cast throws, and because
            // the flag is already set there is no retry.
            this.injected = true;
            ((MarketInjector) this.generatedComponent()).inject(UnsafeCasts.<TradeActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to super's factory for view models the graph does not bind.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
