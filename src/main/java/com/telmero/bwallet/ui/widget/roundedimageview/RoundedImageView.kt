package com.telmero.bwallet.ui.widget.roundedimageview

import android.content.Context
import android.util.AttributeSet

/** The served makeramen RoundedImageView (riv_* attributes) under the name the layouts use. */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    com.makeramen.roundedimageview.RoundedImageView(context, attrs, defStyle)
