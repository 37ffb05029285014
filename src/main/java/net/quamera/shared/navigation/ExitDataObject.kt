package net.quamera.shared.navigation

import java.io.Serializable

/**
 * This class is intended to be extended by classes that hold the data returned from a screen.
 */
abstract class ExitDataObject : Serializable
