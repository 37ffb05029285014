/*
 * Builds button backgrounds and button text colours from a ColorScheme. The outlined and filled
 * surfaces are GradientDrawables whose stroke or fill follows an enabled/disabled ColorStateList.
 * withFocusOffsetBorder then stacks each surface under a focus-only border that extends past the
 * button by a focus offset. The icon button gets only that focus layer, with no surface beneath
 * it. The focus borders themselves come from MicroDrawableFactory, and the text colour is the
 * black-or-white contrast of the button colour.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

object MicroButtonDrawableFactory {

    fun createIconButtonBackground(context: Context): Drawable {
        // Uses its own focus radius and has no base surface, so the icon button stays transparent
        // unless it is focused.
        val cornerRadius = context.resources
            .getDimension(R.dimen.talsano_micro_icon_button_focus_border_radius)
        return createFocusedButtonDrawable(context, cornerRadius)
    }

    fun createOutlinedButtonBackground(
        context: Context,
        colorScheme: ColorScheme,
    ): Drawable {
        val stateEnabled = android.R.attr.state_enabled
        // The negated attribute matches whenever enabled is absent. The two sets therefore cover
        // every state, and the colours below are paired with them by index.
        val stateListDefault = arrayOf(
            intArrayOf(stateEnabled),
            intArrayOf(-stateEnabled),
        )

        // Opacity 1 forces alpha to 255, so any transparency in the scheme's button colour is
        // dropped for the enabled border.
        val enabledColor = ColorHelper
            .getArgbValue(
                fromColor = colorScheme.button,
                opacity = 1F
            )

        // The disabled border fades the answer colour rather than the button colour.
        val disabledColor = ColorHelper
            .getArgbValue(
                fromColor = colorScheme.answer,
                opacity = MicroColorControlOpacity.OutlinedButtonBorderDisabled.opacityValue,
            )

        val colorStateList = ColorStateList(
            stateListDefault,
            intArrayOf(
                enabledColor,
                disabledColor,
            )
        )

        val radius = context.resources.getDimension(R.dimen.talsano_micro_button_radius)

        // Taken as whole pixels because setStroke takes an integer width.
        val borderWidth = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)

        val surfaceDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setStroke(borderWidth, colorStateList)
        }

        return withFocusOffsetBorder(surfaceDrawable, context)
    }

    fun createFilledButtonBackground(
        context: Context,
        colorScheme: ColorScheme,
    ): Drawable {
        val stateEnabled = android.R.attr.state_enabled
        val stateListDefault = arrayOf(
            intArrayOf(stateEnabled),
            intArrayOf(-stateEnabled),
        )

        val enabledColor = colorScheme.button
        // The disabled fill is the enabled button colour itself, rebuilt at the disabled-button
        // opacity.
        val disabledColor = ColorHelper
            .getArgbValue(
                fromColor = enabledColor,
                opacity = MicroColorControlOpacity.ButtonDisabled.opacityValue,
            )

        val colorStateList = ColorStateList(
            stateListDefault,
            intArrayOf(
                enabledColor,
                disabledColor,
            )
        )

        val radius = context.resources.getDimension(R.dimen.talsano_micro_button_radius)

        val surfaceDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            // Assigning a ColorStateList makes the fill switch with the drawable's enabled state,
            // without any extra code.
            color = colorStateList
        }

        return withFocusOffsetBorder(surfaceDrawable, context)
    }

    fun createButtonTextColorStateList(
        colorScheme: ColorScheme,
    ): ColorStateList {
        val stateEnabled = android.R.attr.state_enabled
        val stateListDefault = arrayOf(
            intArrayOf(stateEnabled),
            intArrayOf(-stateEnabled),
        )

        // Black or white is chosen against the button colour, and the disabled text is that same
        // colour faded.
        val enabledColor = ColorHelper.getContrastColor(colorScheme.button)
        val disabledColor = ColorHelper
            .getArgbValue(
                fromColor = enabledColor,
                opacity = MicroColorControlOpacity.ButtonTextDisabled.opacityValue,
            )
        return ColorStateList(
            stateListDefault,
            intArrayOf(
                enabledColor,
                disabledColor,
            )
        )
    }

    /**
     * Layer 0 is the surface and layer 1 is the focus border, which is drawn on top of it. Only
     * layer 1 is inset.
     */
    private fun withFocusOffsetBorder(baseDrawable: Drawable, context: Context): Drawable {
        val focusedBackgroundDrawable = createFocusedButtonDrawable(
            context = context,
            cornerRadius = context.resources
                .getDimension(R.dimen.talsano_micro_button_radius)
        )

        val layers = arrayOf(baseDrawable, focusedBackgroundDrawable)

        // Negative insets of this many pixels push the focus layer outward on all four sides, so
        // the border sits around the button rather than on it.
        val focusOffset = context.resources
            .getDimensionPixelSize(R.dimen.talsano_micro_button_focus_offset)

        return LayerDrawable(layers).apply {
            setLayerInset(1, -focusOffset, -focusOffset, -focusOffset, -focusOffset)
        }
    }

    /**
     * A StateListDrawable uses the first state set that matches. The empty set is therefore added
     * last, as the catch-all for unfocused states. The focused layer is itself a focus state list
     * from MicroDrawableFactory.
     */
    private fun createFocusedButtonDrawable(context: Context, cornerRadius: Float): Drawable {
        val focusedDrawable = MicroDrawableFactory.createFocusBorderBackground(context, cornerRadius)

        val defaultDrawable = MicroDrawableFactory.createTransparentBackground()

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focusedDrawable)
            addState(intArrayOf(), defaultDrawable)
        }
    }
}
