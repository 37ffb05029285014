/*
 * Gives the application its singleton dependency component, built with this application as its
 * context, and injects the QuameraApplication subclass at the start of onCreate, before
 * super.onCreate. The injected flag makes any later hiltInternalInject call do nothing.
 */
package net.quamera.customer;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of QuameraApplication that builds the singleton component and injects the application.
 */
public abstract class Hilt_QuameraApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component, so building it waits until
   * first use.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerQuameraApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_QuameraApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so the injected fields are already set when this call
    // returns to the subclass.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((QuameraApplication_GeneratedInjector) generatedComponent()).injectQuameraApplication(UnsafeCasts.<QuameraApplication>unsafeCast(this));
    }
  }
}
