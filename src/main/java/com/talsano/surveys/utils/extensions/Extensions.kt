package com.talsano.surveys.utils.extensions

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.FontProvider
import com.talsano.surveys.presentation.theming.FontType

/**
 * This text, or default when it is null or blank.
 */
@Suppress("UNCHECKED_CAST")
fun <T : String?> String?.ifNullOrBlank(default: T): T = if (isNullOrBlank()) default else this as T

/**
 * A new bundle with this bundle's entries and then other's, so other wins on a shared key.
 */
fun Bundle.mergeWith(other: Bundle): Bundle = Bundle(this).apply { putAll(other) }

fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * Shows the text, or hides the view when the text is null or blank.
 */
fun TextView.setTextOrHide(text: String?) {
    this.text = text.orEmpty()
    isVisible = !text.isNullOrBlank()
}

/**
 * Text of an answer option: bold in the answer colour when selected, regular otherwise.
 */
internal fun TextView.applyQuestionOptionStyle(
    isSelected: Boolean,
    colorScheme: ColorScheme,
    fontProvider: FontProvider,
) {
    setTextColor(colorScheme.answer)
    val font: Typeface? = fontProvider.provideFont(context, if (isSelected) FontType.BOLD else FontType.REGULAR)
    typeface = font
}
