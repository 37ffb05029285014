/*
 * Provides the hand-off scheme by calling the module's provider and throwing if it returns null.
 * Every caller of create() gets one shared factory instance.
 */
package net.quamera.customer.assistant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.quamera.customer.features.assistant.impl.handoff.HandoffScheme;

/**
 * Hands out the scheme of the app's hand-off links; it needs nothing else from the graph.
 */
public final class HandoffSchemeModule_ProvideHandoffSchemeFactory implements Factory<HandoffScheme> {
  @Override
  public HandoffScheme get() {
    return provideHandoffScheme();
  }

  public static HandoffSchemeModule_ProvideHandoffSchemeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HandoffScheme provideHandoffScheme() {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(HandoffSchemeModule.INSTANCE.provideHandoffScheme());
  }

  /**
   * This holder class puts off building the shared instance until create() first reads it.
   */
  private static final class InstanceHolder {
    static final HandoffSchemeModule_ProvideHandoffSchemeFactory INSTANCE = new HandoffSchemeModule_ProvideHandoffSchemeFactory();
  }
}
