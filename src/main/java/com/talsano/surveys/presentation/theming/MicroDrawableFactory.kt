/*
 * Creates backgrounds for answers, text inputs, the language selector and its items, focus
 * outlines, dashed buttons and alerts. Colours come from a ColorScheme, faded through ColorHelper
 * at the opacities in MicroColorControlOpacity, or from colour resources for focus and error. Most
 * results go through createStateListDrawable, which puts the focused, pressed and selected
 * variants ahead of a default. Sizes come from dimension resources each time a background is
 * built.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroSurveyAlertType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

object MicroDrawableFactory {

    fun createAnswerItemBackground(
        context: Context,
        colorScheme: ColorScheme,
        isSelected: Boolean,
    ): Drawable {
        // The answer colour at the answer-background opacity is shared by the default and focused
        // variants, so only the border changes on focus.
        val color = ColorHelper.getArgbValue(
            colorScheme.answer,
            opacity = MicroColorControlOpacity.AnswerBackground.opacityValue,
        )

        val cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_question_border_radius)

        // Default drawable
        val defaultDrawable = GradientDrawable().apply {
            setCornerRadius(cornerRadius)
            setColor(color)
            // Only a selected answer gets a border in the answer colour. An unselected answer has
            // no stroke at all.
            if (isSelected) setStroke(getDefaultBorderWidth(context), colorScheme.answer)
        }

        // Focused drawable
        val focusedDrawable = GradientDrawable().apply {
            setColor(color)
            // Focus always shows the focus colour border, even when the answer is selected.
            setStroke(getDefaultBorderWidth(context), getFocusColor(context))
            setCornerRadius(cornerRadius)
        }

        return createStateListDrawable(
            defaultDrawable = defaultDrawable,
            focusedDrawable = focusedDrawable
        )
    }

    fun createInputTextBackground(
        context: Context,
        colorScheme: ColorScheme,
        isError: Boolean = false
    ): Drawable {
        val color = ColorHelper.getArgbValue(
            colorScheme.answer,
            opacity = MicroColorControlOpacity.AnswerBackground.opacityValue,
        )

        val cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_input_border_radius)

        val defaultBorderWidth = getDefaultBorderWidth(context)

        val defaultDrawable = GradientDrawable().apply {
            setColor(color)
            setCornerRadius(cornerRadius)
            // Without an error the default input has no border. With an error it gets the
            // error-colour border.
            if (isError) setStroke(defaultBorderWidth, getErrorColor(context))
        }

        // Focused drawable
        val focusedDrawable = GradientDrawable().apply {
            setColor(color)
            // An error keeps the error colour while the input is focused. Otherwise the focused
            // border uses the answer colour.
            setStroke(
                defaultBorderWidth,
                if (isError) getErrorColor(context) else colorScheme.answer,
            )
            setCornerRadius(cornerRadius)
        }

        return createStateListDrawable(
            defaultDrawable = defaultDrawable,
            focusedDrawable = focusedDrawable
        )
    }

    fun createLanguageSelectorBackground(
        context: Context,
        colorScheme: ColorScheme,
    ): Drawable {
        val color = colorScheme.background
        // Returned as whole pixels, as setStroke needs.
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_language_selector_border_width)
        val strokeColor = ColorHelper.getArgbValue(
            colorScheme.answer,
            opacity = MicroColorControlOpacity.LanguageSelectorBorder.opacityValue,
        )
        val cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_language_selector_border_radius)

        return GradientDrawable().apply {
            setColor(color)
            setStroke(strokeWidth, strokeColor)
            setCornerRadius(cornerRadius)
        }
    }

    fun createLanguageItemBackground(
        context: Context,
        colorScheme: ColorScheme,
        forceHighlight: Boolean,
    ): Drawable {
        val color = ColorHelper.getArgbValue(
            colorScheme.answer,
            opacity = MicroColorControlOpacity.SelectedLanguageItemBackground.opacityValue,
        )

        val defaultDrawable = GradientDrawable().apply {
            // With forceHighlight set, the item looks highlighted even when it is in no state.
            // Otherwise it is transparent until it is pressed.
            setColor(if (forceHighlight) color else Color.TRANSPARENT)
        }

        val pressedDrawable = GradientDrawable().apply {
            setColor(color)
        }

        val selectedDrawable = GradientDrawable().apply {
            setColor(if (forceHighlight) color else Color.TRANSPARENT)
            // A selected item adds the focus-colour border over the same fill that the default
            // state uses.
            setStroke(getDefaultBorderWidth(context), getFocusColor(context))
        }

        // The pressed variant comes before the selected one, so a pressed, selected item shows the
        // plain highlight without the border.
        return createStateListDrawable(
            defaultDrawable = defaultDrawable,
            pressedDrawable = pressedDrawable,
            selectedDrawable = selectedDrawable
        )
    }

    /**
     * The stroked variant is registered as the focused state. Outside focus the result is fully
     * transparent. cornerRadius defaults to 0, which gives square corners.
     */
    fun createFocusBorderBackground(context: Context, cornerRadius: Float = 0F): Drawable {
        val defaultDrawable = createTransparentBackground()

        val pressedDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(getDefaultBorderWidth(context), getFocusColor(context))
            setCornerRadius(cornerRadius)
        }

        return createStateListDrawable(
            defaultDrawable = defaultDrawable,
            focusedDrawable = pressedDrawable
        )
    }

    /**
     * The add-file button: a dashed outline in the answer colour.
     */
    fun createDashedButtonBackground(context: Context, colorScheme: ColorScheme): Drawable {
        // The dash length is four times the question border width, and the gap is half of that. A
        // 2 px width gives 8 px dashes with 4 px gaps.
        val dash = context.resources.getDimension(R.dimen.talsano_micro_question_border_width) * 4
        return GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(getDefaultBorderWidth(context), colorScheme.answer, dash, dash / 2)
            cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_question_border_radius)
        }
    }

    /**
     * An alert's rounded box in its type's background colour.
     */
    internal fun createSurveyAlertBackground(context: Context, type: MicroSurveyAlertType): Drawable {
        return GradientDrawable().apply {
            // backgroundColor is a colour resource id, resolved through the context so that theme
            // and configuration apply.
            setColor(ContextCompat.getColor(context, type.backgroundColor))
            cornerRadius = context.resources.getDimension(R.dimen.talsano_micro_question_border_radius)
        }
    }

    fun createTransparentBackground(): Drawable {
        return GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
        }
    }

    /**
     * Creates a [StateListDrawable] consisting of focused, pressed, selected and default drawables.
     */
    private fun createStateListDrawable(
        defaultDrawable: Drawable,
        focusedDrawable: Drawable? = null,
        pressedDrawable: Drawable? = null,
        selectedDrawable: Drawable? = null
    ): StateListDrawable {
        // The first state set that matches wins. A view that is both focused and pressed shows the
        // focused variant. The empty set is added last and matches every remaining state.
        return StateListDrawable().apply {
            focusedDrawable?.let { addState(intArrayOf(android.R.attr.state_focused), it) }
            pressedDrawable?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
            selectedDrawable?.let { addState(intArrayOf(android.R.attr.state_selected), it) }

            // default drawable
            addState(intArrayOf(), defaultDrawable)
        }
    }

    private fun getFocusColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.talsano_focus_border)
    }

    private fun getErrorColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.talsano_micro_error)
    }

    /**
     * This border width is shared by the selected, focused, error and dashed strokes in this
     * factory.
     */
    private fun getDefaultBorderWidth(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)
    }
}
