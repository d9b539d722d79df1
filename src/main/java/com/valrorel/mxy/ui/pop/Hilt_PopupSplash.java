package com.valrorel.mxy.ui.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @AndroidEntryPoint annotated class. If using
 * the Gradle plugin, this is swapped as the base class via bytecode transformation. The view is injected in its constructor, through the
 * component of the @AndroidEntryPoint activity its context belongs to.
 */
public abstract class Hilt_PopupSplash extends CenterPopupView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_PopupSplash(Context context) {
    super(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PopupSplash_GeneratedInjector) this.generatedComponent()).injectPopupSplash(UnsafeCasts.<PopupSplash>unsafeCast(this));
    }
  }
}
