package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.telmero.bwallet.app.App;

/**
 * Holds the application-level component and injects the {@link App} in
 * {@link BaseApplication#onCreate()}.
 */
public abstract class BaseApplication extends Application implements a4.b_2 {
  /**
   * The supplier builds AppComponent with this application in its module.
   */
  public final dagger.hilt.android.internal.managers.d componentManager =
      new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
          return AppComponent.newBuilder()
              .appModule(new y3.a_2(BaseApplication.this))
              .build();
        }
      });

  public final dagger.hilt.android.internal.managers.d getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  /**
   * Subclasses must call super, or the App is never injected.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((AppInjector) c())
        .inject((App) a4.d.a(this));
    // Runs after inject, so injected fields are already set when Application.onCreate runs.
    super.onCreate();
  }
}
