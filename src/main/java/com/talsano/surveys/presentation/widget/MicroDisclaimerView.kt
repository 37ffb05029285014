/*
 * Shows a disclaimer text with a checkbox whose visibility and label come from the bound settings.
 * Checkbox changes go out through onCheckboxToggle, and callers read the current state from
 * isChecked. inject only styles the two views.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType

/**
 * The survey's disclaimer text, with an optional checkbox the respondent ticks to accept it.
 */
internal class MicroDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val textView = TextView(context)
    private val checkBox = CheckBox(context)

    var onCheckboxToggle: (() -> Unit)? = null

    val isChecked: Boolean get() = checkBox.isChecked

    init {
        orientation = VERTICAL
        addView(textView)
        addView(checkBox)
        // This listener fires for programmatic changes too, which is why bindData detaches the
        // callback while restoring the checked state.
        checkBox.setOnCheckedChangeListener { _, _ -> onCheckboxToggle?.invoke() }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        val font = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        textView.typeface = font
        checkBox.typeface = font
        textView.setTextColor(colorScheme.question)
        checkBox.setTextColor(colorScheme.question)
    }

    /**
     * The checkbox state comes from savedState, so a rebound page keeps the respondent's choice.
     */
    fun bindData(data: BindingData, savedState: Bundle?) {
        val settings = data.disclaimerSettings
        textView.text = settings?.text.orEmpty()
        // Visible only when settings exist and checkboxVisible is true; null settings also leave
        // the text and the label empty.
        checkBox.isVisible = settings?.checkboxVisible == true
        checkBox.text = settings?.checkboxLabel.orEmpty()
        // The callback is held aside and restored after the assignment, so restoring a saved
        // checked state is not reported as a toggle.
        val listener = onCheckboxToggle
        onCheckboxToggle = null
        // A null bundle or a missing key leaves the box unchecked.
        checkBox.isChecked = savedState?.getBoolean(CHECKED_KEY) ?: false
        onCheckboxToggle = listener
    }

    data class BindingData(val disclaimerSettings: DisclaimerSettings?)

    private companion object {
        const val CHECKED_KEY = "IS_DISCLAIMER_CHECKBOX_CHECKED"
    }
}
