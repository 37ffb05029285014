/*
 * Builds the survey header row: logo, language code and close button. bindData stores its data so
 * that a later click on the language code can open a LanguageSelectorPopup. The code chosen in the
 * popup goes to the listener from setOnLanguageSelected. inject must come before bindData and
 * before any language click, since both read the lateinit dependencies and color scheme.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroButtonDrawableFactory

/**
 * Survey header: workspace logo, a language selector when the survey has several languages, and
 * the close button.
 */
internal class MicroSurveyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val logoView = ImageView(context).apply { adjustViewBounds = true }
    private val languageView = TextView(context)
    private val closeButton = TextView(context).apply {
        text = "\u2715"
        contentDescription = "Close"
        gravity = Gravity.CENTER
    }

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    /**
     * Null until the first bindData; until then a language click does nothing.
     */
    private var bindingData: SurveyHeaderBindingData? = null
    private var onLanguageSelected: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Zero width with weight 1 gives the logo all the leftover space, pushing the language
        // code and close button to the end.
        addView(logoView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(languageView)
        addView(closeButton)
        languageView.setOnClickListener { showLanguageSelector() }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        languageView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        languageView.setTextColor(colorScheme.question)
        closeButton.setTextColor(colorScheme.question)
        closeButton.background = MicroButtonDrawableFactory.createIconButtonBackground(context)
    }

    fun bindData(data: SurveyHeaderBindingData) {
        bindingData = data
        logoView.isVisible = data.logoUrl != null
        // The logo is loaded only for a non-null URL.
        data.logoUrl?.let { viewDependencies.imageLoader.load(it, logoView) }
        // Shown only with two or more languages; languageCodes ["en"] hides it.
        languageView.isVisible = data.languageCodes.size > 1
        // A code of "de" shows as "DE"; a null code shows empty text.
        languageView.text = data.selectedLanguageCode?.uppercase().orEmpty()
    }

    fun setOnCloseButtonListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    fun setOnLanguageSelected(listener: (String) -> Unit) {
        onLanguageSelected = listener
    }

    private fun showLanguageSelector() {
        val data = bindingData ?: return
        // A new popup is built on each click; a choice made before setOnLanguageSelected has been
        // called is dropped.
        LanguageSelectorPopup(context, colorScheme, viewDependencies).show(
            anchor = languageView,
            languageCodes = data.languageCodes,
            selectedLanguageCode = data.selectedLanguageCode,
        ) { code -> onLanguageSelected?.invoke(code) }
    }
}
