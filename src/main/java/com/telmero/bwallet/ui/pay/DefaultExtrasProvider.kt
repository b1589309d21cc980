/*
 * Supplies creation extras for a ViewModel. It uses the given producer's result, or the activity's
 * default creation extras when no producer was passed.
 */
package com.telmero.bwallet.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer: () -> CreationExtras = {
            val invoke = function?.invoke()
            invoke ?: activity.defaultViewModelCreationExtras
        }
        return extrasProducer.invoke()
    }
}
