/*
 * Shows a single-choice question's answers as a vertical list by handing all of the work to the
 * shared choice base class. bindData restores the selected answer and the per-answer comments from
 * the saved bundle. It passes a null comment label and a non-mandatory comment. The two setters
 * install the callbacks that the base invokes when an answer is selected or a comment is edited.
 */
package com.talsano.surveys.presentation.single.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.presentation.base.micro.MicroChoiceContentView
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

/**
 * The answers of a single-choice question as a vertical list.
 */
internal class MicroSurveyPointSingleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : MicroChoiceContentView(context, attrs, defStyleAttrs) {

    fun bindData(data: BindingData, savedState: Bundle?) {
        // With no bundle or no saved state, state is null, so nothing is preselected and the
        // comments map is empty.
        val state = savedState.readContentSavedState<SavedState>()
        bindChoices(
            data.surveyPoint, data.orderedAnswers, data.questionHeaderBindingData, data.commentHint,
            null, false, state?.selectedAnswerId, state?.commentsByAnswer.orEmpty(), isHorizontal = false,
        )
    }

    fun setOnAnswerSelected(listener: ((Long) -> Unit)?) {
        answerSelectedListener = listener
    }

    fun setOnCommentChanged(listener: ((Long, String) -> Unit)?) {
        // The listener is handed to the base unwrapped, so it receives both arguments the base
        // supplies: a Long and the comment text.
        commentChangedListener = listener
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val orderedAnswers: List<QuestionPointAnswer>,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentsByAnswer: Map<Long, String>,
        val wasAnswerWithCommentSelectedFirst: Boolean,
        val answerOrder: List<Long>,
    ) : Parcelable
}
