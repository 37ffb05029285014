/*
 * Carries the same class-name key string as the binds-side key holder, here for the key-set entry.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui;

public final class InTouchChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.intouchchat.impl.channel.ui.InTouchChannelViewModel";

  static InTouchChannelViewModel keepFieldType;
}
