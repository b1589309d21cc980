/*
 * Keeps one view per fragment instance across repeated view creation, so the base class's view
 * setup runs once until the fragment is destroyed.
 */
package com.telmero.bwallet.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseNavFragment : BaseFragment() {

    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls reuse the first view instead of inflating again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 此处只需执行 BaseFragment#onViewCreated 中的代码
        // 无需每次加载
        if (!viewCreated) {
            super.onViewCreated(view, savedInstanceState)
            viewCreated = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting both makes the next onCreateView inflate afresh and lets setup run again.
        rootView = null
        viewCreated = false
    }
}
