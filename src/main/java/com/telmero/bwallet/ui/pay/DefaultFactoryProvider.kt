/*
 * Supplies the activity's default ViewModel factory each time it is invoked, for lazy ViewModel
 * creation.
 */
package com.telmero.bwallet.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
