package net.quamera.common.ui.reviews

import net.quamera.common.ui.controls.CheckboxParams

/**
 * One bar's star value, review count and fill fraction, plus an optional checkbox and click
 * handler.
 */
data class ReviewBarParams(
    val stars: Int,
    val count: Int,
    val progress: Float,
    val checkboxParams: CheckboxParams? = null,
    val onClick: (() -> Unit)? = null,
)
