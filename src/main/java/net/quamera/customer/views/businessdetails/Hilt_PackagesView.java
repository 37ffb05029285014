/*
 * A FrameLayout base for PackagesView whose constructors inject the view's fields through Hilt
 * unless in edit mode, where the layout preview has no component. componentManager() builds the
 * ViewComponentManager lazily, and generatedComponent() delegates to it. inject() casts the
 * component to PackagesView_GeneratedInjector and passes this, cast to the subclass, so injected
 * fields are ready before the subclass constructor body runs.
 */
package net.quamera.customer.views.businessdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PackagesView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Makes inject() run its body only once per view, whichever constructor calls it.
   */
  private boolean injected;

  Hilt_PackagesView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_PackagesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_PackagesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_PackagesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected so that a subclass can supply another manager; created at most once per view.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set first, so re-entrant calls return at once.
    if (!injected) {
      injected = true;
      ((PackagesView_GeneratedInjector) generatedComponent()).injectPackagesView(UnsafeCasts.<PackagesView>unsafeCast(this));
    }
  }
}
