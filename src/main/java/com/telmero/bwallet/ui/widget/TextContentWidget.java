/*
 * A LinearLayoutCompat subclass that adds nothing; its only constructor is protected and takes
 * just a Context.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * 文本内容控件
 */
public class TextContentWidget extends LinearLayoutCompat {

    protected TextContentWidget(Context context) {
        super(context);
    }


}
