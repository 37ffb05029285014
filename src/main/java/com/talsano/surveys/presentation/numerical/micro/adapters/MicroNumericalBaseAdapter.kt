/*
 * Base for the micro numerical-scale list adapters. It holds the answer list, the single selected
 * answer and a click listener. updateSelectedAnswer records a new choice and refreshes both the
 * old and new rows, so each subclass's bind code redraws their selected state.
 * getLabelTextWithDescription builds a label that adds the scale's end text to the first and last
 * answers.
 */
package com.talsano.surveys.presentation.numerical.micro.adapters

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies

abstract class MicroNumericalBaseAdapter<T : RecyclerView.ViewHolder>(
    protected val items: List<QuestionPointAnswer>,
    protected val viewDependencies: ViewDependencies,
    protected val colorScheme: ColorScheme
) : RecyclerView.Adapter<T>() {

    /**
     * The private setter means only updateSelectedAnswer can change the selection.
     */
    var selectedAnswer: QuestionPointAnswer? = null
        private set

    var listener: Listener? = null

    override fun getItemCount(): Int = items.size

    fun updateSelectedAnswer(answer: QuestionPointAnswer) {
        // The old index is looked up before selectedAnswer is overwritten, so the previously
        // selected row is redrawn as unselected.
        val oldAnswerIndex = selectedAnswer?.let { items.indexOf(it) }
        selectedAnswer = answer
        oldAnswerIndex?.let { notifyItemChanged(it) }
        notifyItemChanged(items.indexOf(answer))
    }

    // The first and last answers get the scale's left/right text appended, if it isn't blank.
    protected fun getLabelTextWithDescription(item: QuestionPointAnswer, settings: SurveyPointNumericalSettings): String {
        val possibleAnswer = item.possibleAnswer ?: ""
        val id = item.id
        return when (id) {
            // Answers are matched by id. If the list has one item, it is both first and last, and
            // this branch wins, so only leftText is added. For example, "1" with leftText "Poor"
            // gives "1 - Poor", and with a blank leftText it stays "1".
            items.firstOrNull()?.id -> settings.leftText?.takeIf { it.isNotBlank() }?.let { "$possibleAnswer - $it" } ?: possibleAnswer

            items.lastOrNull()?.id -> settings.rightText?.takeIf { it.isNotBlank() }?.let { "$possibleAnswer - $it" } ?: possibleAnswer

            else -> possibleAnswer
        }
    }

    interface Listener {
        fun onNumericalItemClick(answer: QuestionPointAnswer)
    }
}
