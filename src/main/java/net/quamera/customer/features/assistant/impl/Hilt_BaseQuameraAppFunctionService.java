/*
 * Gives BaseQuameraAppFunctionService Hilt field injection before AppFunctionService's own
 * onCreate runs. inject takes its component from a lazily created ServiceComponentManager, and the
 * injected flag makes repeat calls do nothing.
 */
package net.quamera.customer.features.assistant.impl;

import androidx.annotation.CallSuper;
import androidx.appfunctions.service.AppFunctionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of BaseQuameraAppFunctionService that injects it before the service is created.
 */
public abstract class Hilt_BaseQuameraAppFunctionService extends AppFunctionService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked read in componentManager sees a fully published manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injects before super.onCreate, so fields are set for anything the base service does while it
    // is being created.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked again under the lock, so concurrent first calls still create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a later call cannot inject twice.
      injected = true;
      ((BaseQuameraAppFunctionService_GeneratedInjector) generatedComponent()).injectBaseQuameraAppFunctionService(UnsafeCasts.<BaseQuameraAppFunctionService>unsafeCast(this));
    }
  }
}
