/*
 * Injects MsgCenterActivity's fields once the activity has a context, on top of the paged message
 * list of BaseLoadMoreActivity. The listener added in the constructor calls inject. inject gets
 * the component from getComponentManager, which builds the ActivityComponentManager on first use.
 * It then casts the component to MsgCenterActivityInjector and hands over the activity. The
 * injected flag stops a second pass, and view models are created through a factory that wraps the
 * inherited one.
 */
package com.telmero.bwallet.ui;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmero.bwallet.network.response.MessageEntity;
import com.telmero.bwallet.ui.base.BaseLoadMoreActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.redpacket.MsgCenterActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of MsgCenterActivity. inject casts the unwrapped instance to MsgCenterActivity, so any other
 * subclass throws ClassCastException there.
 */
public abstract class Hilt_MsgCenterActivity extends BaseLoadMoreActivity<MessageEntity, BaseViewHolder> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager. Once the field is set,
     * getComponentManager returns it without locking.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MsgCenterActivity() {
        // The listener must exist before onCreate, because that is where ComponentActivity
        // dispatches context availability. Registering later would skip injection.
        this.registerOnContextAvailableListener();
    }

    public final void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MsgCenterActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Overridable hook for building the manager. getComponentManager calls it at most once per
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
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
        if (!this.injected) {
            // Flag first, then inject. A repeated inject call therefore finds it true and leaves
            // the fields as they are.
            this.injected = true;
            ((MsgCenterActivityInjector)this.generatedComponent()).inject(((MsgCenterActivity) UnsafeCasts.unsafeCast(this)));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed in as the fallback, and the returned factory is backed
        // by this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
