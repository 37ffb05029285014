/*
 * Defines two internal constants, Main and Dependent, for naming slots.
 */
package net.quamera.common.ui.utils

internal enum class SlotsEnum { Main, Dependent }
