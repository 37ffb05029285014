/*
 * Supplies selection visuals tinted from a ColorScheme. One is a press ripple in the answer colour
 * at the pressed opacity, limited by an oval mask. The other is a drawable resource chosen by the
 * selection type and tinted with the answer colour. Both rely on SRC_ATOP colour filters, which
 * keep the source shape and recolour it.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

object MicroSelectionDrawableFactory {

    /**
     * Creates a [RippleDrawable] to respond to user's press events.
     */
    fun createRipple(colorScheme: ColorScheme): RippleDrawable {
        // Ripple color
        val rippleColor = ColorHelper.getArgbValue(
            colorScheme.answer,
            opacity = MicroColorControlOpacity.Pressed.opacityValue,
        )

        // A single colour is used for every state, so the ripple looks the same whatever state it
        // is drawn in.
        val rippleColorAccent = ColorStateList.valueOf(rippleColor)

        // With no content layer, the ripple draws only the press effect, and the oval mask gives
        // its outline.
        return RippleDrawable(
            /* color */ rippleColorAccent,
            /* content */ null,
            /* mask */ createMaskDrawable(rippleColor)
        )
    }

    fun createDrawable(
        context: Context,
        colorScheme: ColorScheme,
        selectionType: MicroTalsanoSelectionType,
    ): Drawable? {
        // The answer colour is applied with SRC_ATOP, so the drawable's shape and transparency
        // stay the same while its visible pixels take the answer colour.
        return ContextCompat
            .getDrawable(context, selectionType.drawableRes)
            ?.also {
                it.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(colorScheme.answer, BlendModeCompat.SRC_ATOP)
            }
    }

    private fun createMaskDrawable(maskColor: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(maskColor, BlendModeCompat.SRC_ATOP)
        }
    }
}
