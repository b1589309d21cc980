/*
 * BaseApplication.onCreate calls inject on the component to fill App's injected fields.
 */
package app.core;

import com.telmero.bwallet.app.App;

public interface AppInjector
{
    // Called from BaseApplication#onCreate()
    void inject(App application);

}
