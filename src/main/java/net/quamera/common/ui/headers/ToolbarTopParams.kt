/*
 * Holds the inputs of a top toolbar: a nullable title, up to three optional clickable icons and a
 * background color.
 */
package net.quamera.common.ui.headers

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Only title has no default; each icon defaults to null and containerColor to BackgroundPrimary.
 */
data class ToolbarTopParams(
    val title: String?,
    val leftIcon: ClickableContent<IconParams>? = null,
    val firstRightIcon: ClickableContent<IconParams>? = null,
    val secondRightIcon: ClickableContent<IconParams>? = null,
    val containerColor: QuameraColor = QuameraColor.BackgroundPrimary
)
