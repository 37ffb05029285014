/*
 * RecyclerView adapter that always shows exactly one question header row. Each view holder
 * receives the view dependencies and color scheme when it is created. Every bind pushes the same
 * binding data.
 */
package com.talsano.surveys.presentation.base.micro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

internal class MicroQuestionHeaderAdapter(
    private val bindingData: QuestionHeaderBindingData,
    private val viewDependencies: ViewDependencies,
    private val colorScheme: ColorScheme
) : RecyclerView.Adapter<MicroQuestionHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroQuestionHeaderViewHolder {
        // The inflated layout root must be a MicroQuestionHeader or the cast throws; attachToRoot
        // is false because RecyclerView attaches the view itself.
        val header = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_question_header, parent, false) as MicroQuestionHeader
        return MicroQuestionHeaderViewHolder(header, viewDependencies, colorScheme)
    }

    override fun onBindViewHolder(holder: MicroQuestionHeaderViewHolder, position: Int) {
        // Position is ignored since there is only one item.
        holder.bind(bindingData)
    }

    override fun getItemCount() = ITEM_COUNT

    companion object {
        const val ITEM_COUNT = 1
    }
}
