package com.telmero.bwallet.ui.home;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface ExtFragmentEntryPoint {
    void injectExtFragment(ExtFragment instance);
}
