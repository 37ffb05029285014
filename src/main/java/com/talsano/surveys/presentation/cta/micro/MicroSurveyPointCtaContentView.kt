/*
 * Shows a call-to-action question as its header alone, inside a frame. inject passes the
 * dependencies and colors on to the header, and bindData hands the header the data carried in
 * BindingData. The view collects no input and keeps no state.
 */
package com.talsano.surveys.presentation.cta.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

/**
 * A call to action shows only its header; the page's submit button carries the action.
 */
internal class MicroSurveyPointCtaContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)

    init {
        addView(headerView)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        headerView.inject(viewDependencies, colorScheme)
    }

    fun bindData(data: BindingData) {
        headerView.bindData(data.questionHeaderBindingData)
    }

    /**
     * Holds only the header data, because this view records no answer.
     */
    data class BindingData(val questionHeaderBindingData: QuestionHeaderBindingData)
}
