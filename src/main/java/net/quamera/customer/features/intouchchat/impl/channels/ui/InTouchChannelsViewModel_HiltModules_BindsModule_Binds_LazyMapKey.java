/*
 * Holds InTouchChannelsViewModel's fully qualified name as a string, the key under which
 * BindsModule's map entry is stored.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui;

public final class InTouchChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsViewModel";

  static InTouchChannelsViewModel keepFieldType;
}
