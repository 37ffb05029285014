/*
 * Holds the class name used as the lazy map key for the ViewModel binding, so the key can be
 * matched by string without loading the class.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

public final class InTouchChannelsBlockedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed static field keeps a reference to the ViewModel type so that code shrinking retains
   * it.
   */
  static InTouchChannelsBlockedViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.intouchchat.impl.channelsblocked.ui.InTouchChannelsBlockedViewModel";
}
