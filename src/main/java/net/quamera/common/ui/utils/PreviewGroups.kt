package net.quamera.common.ui.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * The literal exceeds Int range, so Kotlin types it as Long; as ARGB it is opaque white.
 */
private const val defaultBackgroundColor = 0xFFFFFFFF

private const val fontScaleGroup = "font scales"

/**
 * Light and dark previews on the default background.
 */
@Preview(name = "Light", showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class QuameraPreviews

/**
 * The same preview on a phone, a foldable and a tablet.
 */
@Preview(name = "Phone", device = Devices.PHONE, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "Foldable", device = Devices.FOLDABLE, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "Tablet", device = Devices.TABLET, showBackground = true, backgroundColor = defaultBackgroundColor)
annotation class DevicePreviews

/**
 * The same preview at small, default, large and largest font scales.
 */
@Preview(name = "85%", group = fontScaleGroup, fontScale = 0.85f, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "100%", group = fontScaleGroup, fontScale = 1f, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "150%", group = fontScaleGroup, fontScale = 1.5f, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(name = "200%", group = fontScaleGroup, fontScale = 2f, showBackground = true, backgroundColor = defaultBackgroundColor)
annotation class FontScalePreviews

/**
 * One preview at a small font scale.
 */
@Preview(name = "Small font", group = fontScaleGroup, fontScale = 0.85f, showBackground = true, backgroundColor = defaultBackgroundColor)
annotation class PreviewWithScaledFontSmall

/**
 * One preview at a large font scale.
 */
@Preview(name = "Large font", group = fontScaleGroup, fontScale = 2f, showBackground = true, backgroundColor = defaultBackgroundColor)
annotation class PreviewWithScaledFontLarge
