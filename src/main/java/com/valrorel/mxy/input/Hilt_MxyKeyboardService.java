package com.valrorel.mxy.input;

import android.inputmethodservice.InputMethodService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @AndroidEntryPoint annotated class. If using
 * the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_MxyKeyboardService extends InputMethodService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Injects before super.onCreate, so repository and chatPopularityRepository are set before the
   * service's own onCreate body runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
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
      injected = true;
      ((MxyKeyboardService_GeneratedInjector) this.generatedComponent()).injectMxyKeyboardService(UnsafeCasts.<MxyKeyboardService>unsafeCast(this));
    }
  }
}
