/*
 * Binds a CTA row; the view model must be a CtaQuestionViewModel, or the cast throws
 * ClassCastException.
 */
package com.talsano.surveys.presentation.page.viewholder

import com.talsano.surveys.presentation.cta.CtaQuestionViewModel
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.page.QuestionViewModel

internal class CtaViewHolder(
    private val contentView: MicroSurveyPointCtaContentView
) : QuestionViewHolder(contentView) {

    override fun bind(viewModel: QuestionViewModel) {
        val vm = viewModel as CtaQuestionViewModel
        contentView.bindData(vm.bindingData)
    }
}
