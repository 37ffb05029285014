package net.quamera.kmp.common.logic.navigation

import java.io.Serializable

/**
 * Serializable so instances can be placed in Intent extras.
 */
abstract class CommonExitDataObject : Serializable
