/*
 * Reads the rating's saved selection and per-answer comments from the bundle. It passes them, with
 * the shape settings, to the base view's bindChoices as one horizontal row. The listeners are
 * stored in the base view's fields.
 */
package com.talsano.surveys.presentation.rating.micro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.presentation.base.micro.MicroChoiceContentView
import com.talsano.surveys.presentation.rating.RatingContentBindingData
import com.talsano.surveys.presentation.rating.RatingContentSavedState

/**
 * The rating shapes (stars and the like) in one row.
 */
internal class MicroSurveyPointShapeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : MicroChoiceContentView(context, attrs, defStyleAttrs) {

    fun bindData(data: RatingContentBindingData, savedState: Bundle?) {
        // On API 33 and above the typed getParcelable is used; below it, the older call's result
        // is cast and becomes null on a wrong type.
        val state = if (android.os.Build.VERSION.SDK_INT >= 33) {
            savedState?.getParcelable(RatingContentSavedState.KEY, RatingContentSavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState?.getParcelable(RatingContentSavedState.KEY) as? RatingContentSavedState
        }
        // Settings must be SurveyPointShapeSettings, or this cast throws.
        val settings = data.surveyPoint.settings as SurveyPointShapeSettings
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
        // The base listener also receives a first argument, which this wrapper drops before
        // passing on the text.
        commentChangedListener = listener?.let { l -> { _, text -> l(text) } }
    }
}
