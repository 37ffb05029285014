package net.quamera.common.ui.utils

/**
 * Private, so it is usable only inside this file.
 */
private enum class SlotsEnum { Main, Dependent }
