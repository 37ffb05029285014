package net.quamera.kmp.common.logic.navigation

import net.quamera.shared.navigation.ExitDataObject

/**
 * Serializable (through ExitDataObject) so instances can be placed in Intent extras; the legacy
 * screens' exit data and the feature screens' [ExitDataObject] are one class under two names.
 */
abstract class CommonExitDataObject : ExitDataObject()
