package com.telmero.bwallet.ui.widget

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The list divider the list bases add; setDrawable sets its line. */
class ReDividerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
