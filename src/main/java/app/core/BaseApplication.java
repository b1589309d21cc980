/*
 * Owns the app's dependency component and injects the App before the rest of startup runs.
 * componentManager builds the component from AppComponent's builder, seeded with a context module
 * wrapping this application. generatedComponent returns that component, and onCreate casts it to
 * AppInjector and injects.
 */
package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.telmero.bwallet.app.App;

/**
 * Holds the application-level component and injects the {@link App} in
 * {@link BaseApplication#onCreate()}.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Final and created along with the object, so one manager serves the whole process; the supplier
   * runs when the manager first needs a component.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return AppComponent.newBuilder()
              .setAppModule(new ApplicationContextModule(BaseApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * inject runs before super.onCreate(), so App's fields are filled before later startup code. The
   * casts throw ClassCastException if the component lacks AppInjector or this object is not an
   * App.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent())
        .inject((App) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
