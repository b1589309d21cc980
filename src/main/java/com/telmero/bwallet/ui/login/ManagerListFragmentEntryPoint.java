package com.telmero.bwallet.ui.login;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface ManagerListFragmentEntryPoint {
    void injectManagerListFragment(ManagerListFragment instance);
}
