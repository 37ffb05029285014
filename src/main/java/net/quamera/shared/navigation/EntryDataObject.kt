package net.quamera.shared.navigation

import java.io.Serializable

/**
 * This class is intended to be extended by classes that hold the data passed to the next screen.
 */
abstract class EntryDataObject : Serializable {
  /**
   * When not null, these flags are added to the launch Intent; null adds none.
   */
  var extraIntentFlags: Int? = null
}
