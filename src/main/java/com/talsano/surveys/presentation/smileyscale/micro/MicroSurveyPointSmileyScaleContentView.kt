/*
 * Shows a smiley-scale question as one horizontal row of choices through the shared choice base
 * class. Unlike the single-choice list, it takes the answers in the survey point's own order. It
 * reads the comment label and whether the comment is mandatory from the point's smiley-scale
 * settings. The saved selection and comments are restored the same way as in the list.
 */
package com.talsano.surveys.presentation.smileyscale.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.presentation.base.micro.MicroChoiceContentView
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

/**
 * The smiley faces in one row.
 */
internal class MicroSurveyPointSmileyScaleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : MicroChoiceContentView(context, attrs, defStyleAttrs) {

    fun bindData(data: BindingData, savedState: Bundle?) {
        val state = savedState.readContentSavedState<SavedState>()
        // The point's settings must be SurveyPointSmileyScaleSettings; any other type makes this
        // cast throw ClassCastException.
        val settings = data.surveyPoint.settings as SurveyPointSmileyScaleSettings
        bindChoices(
            data.surveyPoint, data.surveyPoint.answers, data.questionHeaderBindingData, data.commentHint,
            settings.commentLabel, settings.isCommentMandatory,
            state?.selectedAnswerId, state?.commentsByAnswer.orEmpty(), isHorizontal = true,
        )
    }

    fun setOnAnswerSelected(listener: ((Long) -> Unit)?) {
        answerSelectedListener = listener
    }

    fun setOnCommentChanged(listener: ((String) -> Unit)?) {
        // Wraps the one-argument listener in a two-argument lambda that drops the Long the base
        // passes, so callers get only the comment text; a null listener clears the callback.
        commentChangedListener = listener?.let { l -> { _, text -> l(text) } }
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
    )

    @Parcelize
    data class SavedState(
        val selectedAnswerId: Long?,
        val commentsByAnswer: Map<Long, String>,
        val wasAnswerWithCommentSelectedFirst: Boolean,
    ) : Parcelable
}
