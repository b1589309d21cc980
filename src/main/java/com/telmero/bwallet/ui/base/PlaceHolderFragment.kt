/*
 * Supplies an empty frame as its view and keeps the cached-view behaviour of its parent class.
 */
package com.telmero.bwallet.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class PlaceHolderFragment : BaseNavFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FrameLayout(hostContext)
    }

}
