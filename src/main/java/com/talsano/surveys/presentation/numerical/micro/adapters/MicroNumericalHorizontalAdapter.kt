/*
 * Horizontal adapter that inflates one row per answer. Each holder gets its font and colour once,
 * when it is created. On bind it sets the selected state and background, shows the bare answer
 * text, and puts the answer plus the scale's end text into contentDescription. A tap changes the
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

class MicroNumericalHorizontalAdapter(
    items: List<QuestionPointAnswer>,
    viewDependencies: ViewDependencies,
    colorScheme: ColorScheme,
    private val pointSettings: SurveyPointNumericalSettings
) : MicroNumericalBaseAdapter<MicroNumericalHorizontalAdapter.HorizontalVH>(items, viewDependencies, colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalVH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_micro_numerical_horizontal, parent, false)
        return HorizontalVH(itemView, colorScheme)
    }

    override fun onBindViewHolder(holder: HorizontalVH, position: Int) {
        // The listener is read at bind time, so a listener set later only reaches rows bound after
        // that.
        holder.onBind(items[position], listener)
    }

    /**
     * It is an inner class so it can read the adapter's viewDependencies, selectedAnswer and
     * getLabelTextWithDescription.
     */
    inner class HorizontalVH(view: View, colorScheme: ColorScheme) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = view.findViewById(R.id.item_micro_numerical_horizontal_label)

        /**
         * Font and text colour do not depend on the item, so they are applied once per holder
         * rather than on every bind.
         */
        init {
            labelTextView.typeface = viewDependencies.fontProvider.provideFont(itemView.context, FontType.REGULAR)
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: QuestionPointAnswer, listener: Listener?) {
            val isSelected = selectedAnswer == item
            itemView.isSelected = isSelected
            // The background is rebuilt on every bind because a recycled holder may move between
            // selected and unselected items.
            itemView.background = MicroDrawableFactory.createAnswerItemBackground(
                itemView.context,
                colorScheme,
                isSelected
            )
            labelTextView.text = item.possibleAnswer
            // The spoken description carries the scale's end text, while the visible label stays
            // short.
            labelTextView.contentDescription = getLabelTextWithDescription(item, pointSettings)

            // The selection is updated before the listener runs, so the listener already sees the
            // new selectedAnswer.
            itemView.setOnClickListener {
                updateSelectedAnswer(item)
                listener?.onNumericalItemClick(item)
            }
        }

    }
}
