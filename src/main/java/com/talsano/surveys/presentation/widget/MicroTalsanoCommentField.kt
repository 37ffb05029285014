/*
 * A label above a single text input. The TextWatcher added once in init forwards each finished
 * edit to whatever onTextChanged holds at that moment. bindTextInput swaps that callback out
 * around its own write, so programmatic text is never reported. inject styles the label, the input
 * and its background.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.utils.extensions.requestOnScreen
import com.talsano.surveys.utils.extensions.setTextOrHide

/**
 * A labelled comment input. bindTextInput sets the text without reporting it back, then reports
 * each later edit.
 */
internal class MicroTalsanoCommentField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val labelView = TextView(context)
    private val inputView = EditText(context)
    /**
     * Null while bindTextInput writes text, which mutes the watcher.
     */
    private var onTextChanged: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(labelView)
        addView(inputView)
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string.
                onTextChanged?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        val fontProvider = viewDependencies.fontProvider
        labelView.typeface = fontProvider.provideFont(context, FontType.REGULAR)
        inputView.typeface = fontProvider.provideFont(context, FontType.REGULAR)
        labelView.setTextColor(colorScheme.question)
        inputView.setTextColor(colorScheme.answer)
        inputView.background = MicroDrawableFactory.createInputTextBackground(context, colorScheme)
    }

    /**
     * A mandatory comment gets a trailing asterisk.
     */
    fun setLabel(label: String?, isMandatory: Boolean = false) {
        // A null label stays null whatever isMandatory is; "Email" marked mandatory becomes "Email
        // *".
        labelView.setTextOrHide(label?.let { if (isMandatory) "$it *" else it })
    }

    fun setInputHint(hint: String) {
        inputView.hint = hint
    }

    fun bindTextInput(text: String, onChanged: (String) -> Unit) {
        onTextChanged = null
        // Skipping equal text avoids calling setText, which would replace the content and reset
        // the cursor.
        if (inputView.text.toString() != text) inputView.setText(text)
        // Set last, so only edits made after this call reach onChanged.
        onTextChanged = onChanged
    }

    fun setOnInputFocus(onFocus: () -> Unit) {
        // Only gaining focus calls onFocus; this replaces any earlier focus listener on the input.
        inputView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocus() }
    }

    fun clearInputFocus() {
        inputView.clearFocus()
    }

    fun scrollTo() {
        // Asks for the whole field, label included, to be brought on screen rather than only the
        // input.
        requestOnScreen()
    }
}
