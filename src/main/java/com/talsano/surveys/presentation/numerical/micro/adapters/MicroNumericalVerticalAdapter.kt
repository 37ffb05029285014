/*
 * Vertical adapter that inflates one row per answer. Each holder gets its font and colour once,
 * when it is created. On bind it sets the selected state and background, and it shows the scale's
 * end text directly in the visible label of the first and last answers. A tap updates the
 * selection through the base class and then notifies the listener.
 */
package com.talsano.surveys.presentation.numerical.micro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory

class MicroNumericalVerticalAdapter(
    items: List<QuestionPointAnswer>,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme,
    private val pointSettings: SurveyPointNumericalSettings
) : MicroNumericalBaseAdapter<MicroNumericalVerticalAdapter.VerticalVH>(items, viewDependencies, colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalVH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_micro_numerical_vertical, parent, false)
        return VerticalVH(itemView, colorScheme)
    }

    override fun onBindViewHolder(holder: VerticalVH, position: Int) {
        // The listener is passed at bind time, so rows bound before a listener is set keep the
        // older value.
        holder.onBind(items[position], listener)
    }

    /**
     * It is an inner class so it can reach the adapter's viewDependencies, selectedAnswer and
     * label helper.
     */
    inner class VerticalVH(view: View, colorScheme: ColorScheme) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_numerical_vertical_label)

        /**
         * Styling does not depend on the item, so it is set once per holder.
         */
        init {
            labelTextView.typeface = viewDependencies.fontProvider.provideFont(itemView.context, FontType.REGULAR)
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: QuestionPointAnswer, onItemClick: Listener?) {
            val isSelected = selectedAnswer == item
            itemView.isSelected = isSelected
            // The background is recreated on each bind because recycled holders switch between
            // selected and unselected answers.
            itemView.background = MicroDrawableFactory.createAnswerItemBackground(
                itemView.context,
                colorScheme,
                isSelected
            )
            // Unlike the horizontal rows, the visible text itself includes the end text, for
            // example "10 - Excellent" on the last row.
            labelTextView.text = getLabelTextWithDescription(item, pointSettings)
            itemView.setOnClickListener {
                // The selection is updated first, so the callback sees the new selectedAnswer.
                updateSelectedAnswer(item)
                onItemClick?.onNumericalItemClick(item)
            }
        }
    }
}
