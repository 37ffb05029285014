/*
 * An error message row that shows bold text with a leading alert icon. The icon is set at
 * construction. The font waits for inject, because provideFont reads the lateinit dependencies and
 * throws if they are not set yet. bindData only replaces the text.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsano.surveys.R
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType

internal class MicroErrorLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {
    private val textView: TextView

    private lateinit var viewDependencies: ViewDependencies

    init {
        val rootView = inflate(context, R.layout.view_micro_error_label, this)
        textView = rootView.findViewById(R.id.view_micro_error_label_text)
        // The relative start position puts the icon before the text in both left-to-right and
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.talsano_micro_ic_circle_alert),
            null,
            null,
            null
        )
        // A polite live region lets accessibility services announce text changes from bindData
        // without interrupting ongoing speech.
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    fun inject(viewDependencies: ViewDependencies) {
        this.viewDependencies = viewDependencies
        textView.typeface = provideFont(FontType.BOLD)
    }

    fun bindData(text: String) {
        textView.text = text
    }

    private fun provideFont(fontType: FontType): Typeface? {
        return viewDependencies.fontProvider.provideFont(context, fontType)
    }
}
