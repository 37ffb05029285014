/*
 * Names the two arrow directions used within the pickers package.
 */
package net.quamera.common.ui.pickers

internal enum class ArrowDirection { TOP, BOTTOM }
