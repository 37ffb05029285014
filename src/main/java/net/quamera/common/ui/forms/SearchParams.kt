/*
 * Bundles what a search field needs into one immutable value: the text and hint, look, enabled and
 * clear-button flags, keyboard and autofill settings, and callbacks for typing, search, cancel and
 * an optional click. Only text, hint and onValueChange lack defaults, so every caller must pass
 * them.
 */
package net.quamera.common.ui.forms

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

/**
 * As a data class it yields variants through copy, which replaces the named fields and keeps all
 * others.
 */
data class SearchParams(
    val text: String,
    val hint: String,
    val color: Color = Color.Gray,
    val size: Size = Size.Basic,
    val enabled: Boolean = true,
    @DrawableRes val customIcon: Int? = null,
    val clearButtonAvailable: Boolean = true,
    /**
     * Words capitalization with the search action unless a caller passes its own options.
     */
    val keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        imeAction = ImeAction.Search,
    ),
    /**
     * Autofill hints for the input; null sets none.
     */
    val semanticsContentType: List<ContentType>? = null,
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

    // Though empty, it gives SearchParams.Companion as a receiver for extension members.
    companion object
}
