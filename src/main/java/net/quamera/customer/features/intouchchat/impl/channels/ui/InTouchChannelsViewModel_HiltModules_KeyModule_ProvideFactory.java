/*
 * Supplies the value of KeyModule.provide, which is always true. create returns one shared
 * instance, kept in a holder class that loads on first use. get boxes the primitive result of the
 * static provide.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE.
    return provide();
  }

  public static InTouchChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InTouchChannelsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InTouchChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InTouchChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
