/*
 * A button made of an icon and a label inflated from a layout, then styled from a color scheme.
 * Construction only wires up the views and the button semantics. Call inject afterwards to set the
 * dashed background, tint the icon and text with the scheme's answer color and apply the bold
 * font. Until inject runs, the layout's defaults show.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.utils.AccessibilityUtils

internal class MicroDashedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        val rootView = inflate(context, R.layout.view_micro_dashed_button, this)
        iconView = rootView.findViewById(R.id.view_micro_dashed_button_icon)
        textView = rootView.findViewById(R.id.view_micro_dashed_button_text)
        // Focusable and clickable, so it can be reached by keyboard and accessibility navigation
        // and can receive click listeners.
        isFocusable = true
        isClickable = true

        // Tells accessibility services that this view acts as a button
        ViewCompat.setAccessibilityDelegate(this, AccessibilityUtils.ButtonRoleAccessibilityDelegate())
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        background = MicroDrawableFactory.createDashedButtonBackground(context, colorScheme)
        iconView.imageTintList = ColorStateList.valueOf(colorScheme.answer)
        textView.setTextColor(colorScheme.answer)
        textView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
    }

    /**
     * Reads and writes the label directly; the view caches no copy of the text.
     */
    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }
}
