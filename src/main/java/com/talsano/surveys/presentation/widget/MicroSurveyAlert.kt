/*
 * An alert box with a heading and a description. Its colors come from an alert type and its fonts
 * from injected dependencies. During construction the type is read from the XML attribute, falling
 * back to ERROR, and setType can later replace the background and text color. inject must come
 * before any provideFont call because viewDependencies is lateinit. bindData fills both texts and
 * shows the spacer between them only when both have content.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroSurveyAlertType
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.utils.extensions.setTextOrHide

internal class MicroSurveyAlert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {
    private val containerView: View
    private val headingTextView: TextView
    private val descriptionTextView: TextView
    private val textSpace: Space

    private lateinit var viewDependencies: ViewDependencies

    init {
        val rootView = inflate(context, R.layout.view_micro_survey_alert, this)
        containerView = rootView.findViewById(R.id.view_micro_survey_alert_root)
        headingTextView = rootView.findViewById(R.id.view_micro_survey_alert_heading)
        textSpace = rootView.findViewById(R.id.view_micro_survey_alert_text_space)
        descriptionTextView = rootView.findViewById(R.id.view_micro_survey_alert_description)

        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE

        // This runs in init, so the styled attribute, or the default type, is applied before any
        // caller can use setType.
        setupView(attrs)
    }

    private fun setupView(attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MicroSurveyAlert, 0, 0
        )
        val typeId = array.getInteger(
            R.styleable.MicroSurveyAlert_talsanoSurveyAlertType, MicroSurveyAlertType.ERROR.id
        )
        val type = MicroSurveyAlertType.fromId(typeId)
        setType(type)
        // The typed array is recycled once the id has been read, and it must not be accessed after
        // that.
        array.recycle()
    }

    fun setType(type: MicroSurveyAlertType) {
        // The factory builds a background for each type. The text color is a resource id resolved
        // through ContextCompat, so type.textColor must name a color resource.
        containerView.background = MicroDrawableFactory.createSurveyAlertBackground(context, type)

        val textColor = ContextCompat.getColor(context, type.textColor)
        headingTextView.setTextColor(textColor)
        descriptionTextView.setTextColor(textColor)
    }

    fun inject(viewDependencies: ViewDependencies) {
        this.viewDependencies = viewDependencies
        headingTextView.typeface = provideFont(FontType.BOLD)
        descriptionTextView.typeface = provideFont(FontType.REGULAR)
    }

    fun bindData(data: BindingData) {
        headingTextView.setTextOrHide(data.heading)
        // isNotBlank treats whitespace-only text as empty. For example, heading "Error" with
        // description " " hides the spacer, so no gap is left.
        textSpace.isVisible = data.heading.isNotBlank() && data.description.isNotBlank()
        descriptionTextView.setTextOrHide(data.description)
    }

    private fun provideFont(fontType: FontType): Typeface? {
        return viewDependencies.fontProvider.provideFont(context, fontType)
    }

    /**
     * Both fields default to empty strings, so binding BindingData() leaves the spacer hidden.
     */
    data class BindingData(
        val heading: String = "",
        val description: String = ""
    )
}
