/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels are scoped to that activity.
 */
package com.telmero.bwallet.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProvider2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
