/*
 * Shows a fixed, centered powered-by line and forwards clicks on it to onPoweredByClick; inject
 * only sets its text color.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The "Powered by" footer; clicking it opens the maker's page.
 */
internal class MicroSurveyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val poweredByView = TextView(context).apply {
        text = "Powered by Talsano"
        gravity = Gravity.CENTER
    }

    var onPoweredByClick: (() -> Unit)? = null

    init {
        // Full width makes the centered gravity center the text across the whole footer.
        addView(poweredByView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The callback is read on each click, so it may be set after construction.
        poweredByView.setOnClickListener { onPoweredByClick?.invoke() }
    }

    fun inject(colorScheme: ColorScheme) {
        poweredByView.setTextColor(colorScheme.question)
    }
}
