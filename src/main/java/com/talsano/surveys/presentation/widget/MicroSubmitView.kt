/*
 * Draws a page's back and submit buttons in one end-aligned row. Assigning state renders it, and
 * inject sets the fonts, backgrounds and colors. Each button's click goes to its own callback.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroButtonDrawableFactory

/**
 * Back and submit buttons of a page, drawn from a SubmitViewState.
 */
internal class MicroSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val backButton = Button(context)
    private val submitButton = Button(context)

    var onSubmitClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null

    /**
     * Assigning null keeps the last rendering; a non-null state re-renders every field.
     */
    var state: SubmitViewState? = null
        set(value) {
            field = value
            value?.let(::render)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        addView(backButton)
        addView(submitButton)
        // The callbacks are read at click time, so they can be replaced later without
        // re-registering the listeners.
        backButton.setOnClickListener { onBackClick?.invoke() }
        submitButton.setOnClickListener { onSubmitClick?.invoke() }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        val font = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
        backButton.typeface = font
        submitButton.typeface = font
        backButton.background = MicroButtonDrawableFactory.createOutlinedButtonBackground(context, colorScheme)
        backButton.setTextColor(colorScheme.button)
        submitButton.background = MicroButtonDrawableFactory.createFilledButtonBackground(context, colorScheme)
        // The text color is a color state list, so Android picks the color from the button's
        // current state, such as enabled or disabled.
        submitButton.setTextColor(MicroButtonDrawableFactory.createButtonTextColorStateList(colorScheme))
    }

    private fun render(state: SubmitViewState) {
        submitButton.text = state.submitText
        // isVisible false sets GONE, so a hidden button takes no space in the row.
        submitButton.isVisible = state.isSubmitVisible
        submitButton.isEnabled = state.isSubmitEnabled
        backButton.text = state.backText
        backButton.isVisible = state.isBackVisible
    }
}
