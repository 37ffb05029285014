/*
 * Holds a date question's state, a selected date plus comment text, and turns it into answers. The
 * view calls onSelectDate to request a picker, then feeds input back through onDateSelected and
 * onCommentChanged. Each of those changes fires onValidationChanged, and validation is recomputed
 * from the date settings on every read. State survives recreation in a Bundle under the
 * SAVED_STATE key, which the constructor reads back.
 */
package com.talsano.surveys.presentation.date

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.TalsanoLocalDate
import com.talsano.surveys.utils.TalsanoLocalDateFormatter

internal class DateQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.DATE

    /**
     * Computed on every access, so it always reflects the current input.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null
    /**
     * Set by the view: this one is told of a new selection, the next is asked to show a picker
     * preselected with the current date or null.
     */
    var onSelectedDateChanged: ((TalsanoLocalDate?) -> Unit)? = null
    var onShowDatePickerRequested: ((TalsanoLocalDate?) -> Unit)? = null

    /**
     * Null until a date is picked or restored.
     */
    private var selectedDate: TalsanoLocalDate? = null
    private var commentText: String = ""

    /**
     * Rebuilt on each read, so it carries the current selection.
     */
    val bindingData: MicroSurveyPointDateContentView.BindingData
        get() = MicroSurveyPointDateContentView.BindingData(
            surveyPoint,
            QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage
            ),
            resolvedTexts.commentHint,
            selectedDate
        )

    /**
     * Cast on every read; throws ClassCastException if the point's settings are not date settings.
     */
    private val settings: SurveyPointDateSettings
        get() = surveyPoint.settings as SurveyPointDateSettings

    init {
        restoreFromSavedState(savedState)
    }

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState != null) {
            // The typed getParcelable overload exists only from API 33
            val state = if (Build.VERSION.SDK_INT >= 33) {
                savedState.getParcelable(
                    "SAVED_STATE",
                    MicroSurveyPointDateContentView.SavedState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointDateContentView.SavedState
            }
            // A missing key or a value of another type leaves both fields at their defaults.
            state?.let {
                selectedDate = it.selectedDate
                commentText = it.commentFieldText
            }
        }
    }

    /**
     * Only asks the listener; nothing changes until onDateSelected is called back.
     */
    fun onSelectDate() {
        onShowDatePickerRequested?.invoke(selectedDate)
    }

    /**
     * The date listener runs before the validation listener, so the view shows the new date before
     * validity is rechecked.
     */
    fun onDateSelected(date: TalsanoLocalDate) {
        selectedDate = date
        onSelectedDateChanged?.invoke(date)
        onValidationChanged?.invoke()
    }

    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }

    /**
     * Passes only whether a date exists and whether the comment has non-blank text.
     */
    private fun computeValidationState(): QuestionValidationState =
        QuestionValidationStateBuilder.buildDateValidationState(
            settings,
            selectedDate != null,
            commentText.isNotBlank()
        )

    override fun getAnswer(): List<SurveyAnswer> {
        val date = selectedDate?.let {
            TalsanoLocalDateFormatter.formatAsRespondentDate(it)
        }
        // The comment is kept only when it is non-blank and the settings allow comments; otherwise
        // it is dropped even if typed.
        val comment = commentText.takeIf { it.isNotBlank() && settings.addComment }

        // Example: no date and a blank comment give an empty list. A comment alone gives one
        // answer whose content and answer are null.
        if (date == null && comment == null) return emptyList()
        return listOf(
            SurveyAnswer().apply {
                // The formatted date fills both content and answer.
                content = date
                answer = date
                this.comment = comment
            }
        )
    }

    /**
     * Stores the comment text even when blank, so restoring brings back exactly what was typed.
     */
    override fun toSavedState(): Bundle = bundleOf(
        "SAVED_STATE" to MicroSurveyPointDateContentView.SavedState(
            selectedDate = selectedDate,
            commentFieldText = commentText
        )
    )
}
