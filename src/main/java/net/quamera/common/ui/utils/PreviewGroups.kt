package net.quamera.common.ui.utils

/**
 * The literal exceeds Int range, so Kotlin types it as Long; as ARGB it is opaque white.
 */
private const val defaultBackgroundColor = 0xFFFFFFFF

private const val fontScaleGroup = "font scales"
