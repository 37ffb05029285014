/*
 * Turns a shape name into one of three icon drawables, tinted with the scheme's answer color at a
 * selected or unselected opacity. Any other name gives no drawable.
 */
package com.talsano.surveys.presentation.rating.micro

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

class ShapeDrawableLoader(
    private val colorScheme: ColorScheme,
    private val shape: String?,
) {

    fun getShapeDrawable(context: Context, isSelected: Boolean): Drawable? {
        // A null or unrecognised shape falls through to null, and the method returns null without
        // tinting.
        val shapeDrawable = when (shape) {
            "hearts" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_heart)
            "thumbs" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_thumb)
            "stars" -> ContextCompat.getDrawable(context, R.drawable.ic_micro_star)
            else -> null
        }

        shapeDrawable ?: return null

        val colorControlOpacity = if (isSelected) {
            MicroColorControlOpacity.ShapeSelected.opacityValue
        } else {
            MicroColorControlOpacity.ShapeNotSelected.opacityValue
        }

        val colorValue = ColorHelper.getArgbValue(colorScheme.answer, colorControlOpacity)
        // SRC_IN keeps the icon's alpha outline and replaces its colors with the computed ARGB
        // value.
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorValue,
            BlendModeCompat.SRC_IN,
        )

        // mutate is needed because drawables loaded from resources share state, and without it the
        // filter would also tint other instances of the same icon.
        return shapeDrawable.mutate().apply {
            setColorFilter(colorFilter)
        }
    }
}
