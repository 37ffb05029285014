package net.quamera.common.ui.forms

import androidx.annotation.DrawableRes

/**
 * onValueChange is the only callback without a default, so callers must always supply it.
 */
data class SearchParams(
    val text: String,
    val hint: String,
    val color: Color = Color.Gray,
    val size: Size = Size.Basic,
    val enabled: Boolean = true,
    @DrawableRes val customIcon: Int? = null,
    val clearButtonAvailable: Boolean = true,
    val onValueChange: (String) -> Unit,
    val onSearchActionClicked: () -> Unit = {},
    val onCancelClicked: () -> Unit = {},
    val onClick: (() -> Unit)? = null,
) {
    enum class Color {
        Gray,
        White
    }

    enum class Size {
        Basic,
        Large
    }

    // Empty companion allows extension members on SearchParams.Companion.
    companion object
}
