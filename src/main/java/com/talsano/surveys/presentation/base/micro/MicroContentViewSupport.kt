/*
 * Shared helpers for the micro question views. One reads a saved content state back out of a
 * Bundle, and the other builds the tappable answer row that the choice and date views use.
 */
package com.talsano.surveys.presentation.base.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory

/**
 * Reads the content state a question view model saved under "SAVED_STATE".
 */
internal inline fun <reified T : Parcelable> Bundle?.readContentSavedState(): T? {
    val bundle = this ?: return null
    // API 33 added the typed getParcelable. Older versions use the untyped call with a safe cast,
    // so a value of another type yields null instead of throwing.
    return if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable("SAVED_STATE", T::class.java)
    } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<Parcelable>("SAVED_STATE") as? T
    }
}

/**
 * A selectable answer row: its background and text follow the selection.
 */
internal fun createAnswerOptionView(
    context: Context,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
): TextView = TextView(context).apply {
    this.text = text
    typeface = viewDependencies.fontProvider.provideFont(context, if (isSelected) FontType.BOLD else FontType.REGULAR)
    setTextColor(colorScheme.answer)
    // Converts 12 dp to pixels; at density 2.0 the padding is 24 px on each side.
    val padding = (12 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
    this.isSelected = isSelected
    background = MicroDrawableFactory.createAnswerItemBackground(context, colorScheme, isSelected)
    setOnClickListener { onClick() }
}
