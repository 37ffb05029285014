/*
 * Builds the rounded background for a selectable answer item from a shared drawable resource. It
 * fills the shape with the answer colour at a fixed reduced opacity and adds an answer-coloured
 * border only when the item is selected.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

object SelectableItemUtil {
    fun loadRoundedBackground(
        context: Context,
        colorScheme: MicroColorScheme,
        isSelected: Boolean
    ): Drawable? {
        // mutate() gives this instance its own state, so the colour and stroke set below do not
        // leak into other users of the same resource; the cast throws if the resource is not a
        // GradientDrawable.
        val drawable = (ContextCompat.getDrawable(
            context,
            R.drawable.talsano_micro_background_rounded_6
        ) ?: return null).mutate() as GradientDrawable

        val backgroundColor = ColorHelper.getArgbValue(
            colorScheme.answer,
            MicroColorControlOpacity.AnswerBackground.opacityValue
        )

        drawable.setColor(backgroundColor)

        // Unselected items get no stroke, so only the fill shows.
        if (isSelected) {
            val borderSize = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_question_border_width)
            drawable.setStroke(
                borderSize,
                colorScheme.answer
            )
        }

        return drawable
    }
}
