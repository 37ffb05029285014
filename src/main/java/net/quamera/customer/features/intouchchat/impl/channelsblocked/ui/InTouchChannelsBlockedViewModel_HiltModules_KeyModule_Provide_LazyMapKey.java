/*
 * Holds the class name used as the lazy key for the key-set entry, which matches the name in the
 * BindsModule key holder.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui;

public final class InTouchChannelsBlockedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed static field keeps a reference to the ViewModel type so that code shrinking retains
   * it.
   */
  static InTouchChannelsBlockedViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.intouchchat.impl.channelsblocked.ui.InTouchChannelsBlockedViewModel";
}
