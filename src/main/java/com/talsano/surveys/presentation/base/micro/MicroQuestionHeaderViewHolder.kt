/*
 * Wraps a MicroQuestionHeader, injecting dependencies and color scheme once at creation, then
 * pushing binding data on each bind.
 */
package com.talsano.surveys.presentation.base.micro

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

internal class MicroQuestionHeaderViewHolder(
    private val headerView: MicroQuestionHeader,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme
) : RecyclerView.ViewHolder(headerView) {

    init {
        // Runs once per holder, so rebinding a recycled holder reuses the injected dependencies.
        headerView.inject(viewDependencies, colorScheme)
    }

    fun bind(data: QuestionHeaderBindingData) {
        headerView.bindData(data)
    }
}
