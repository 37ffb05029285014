/*
 * Shows a date question as a header, a tappable field with the chosen date, and a comment input.
 * The view does not pick dates itself: a tap on the field calls the listener set with
 * setOnSelectDateClick, and the result comes back through updateSelectedDate. bindData restores
 * the date and comment text from the saved state when there is one; otherwise it takes the date
 * from BindingData. Comment edits go to the listener set with setOnCommentChanged. inject must run
 * before bindData, because the date field is built with the injected dependencies and color
 * scheme.
 */
package com.talsano.surveys.presentation.date.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.micro.createAnswerOptionView
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.TalsanoLocalDate
import com.talsano.surveys.utils.TalsanoLocalDateFormatter
import kotlinx.parcelize.Parcelize

/**
 * A date field that opens the date picker, and an optional comment.
 */
internal class MicroSurveyPointDateContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val dateContainer = LinearLayout(context)
    private val commentField = MicroTalsanoCommentField(context)

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private var selectedDate: TalsanoLocalDate? = null
    private var onSelectDateClick: (() -> Unit)? = null
    private var onCommentChanged: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(dateContainer)
        addView(commentField)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        val state = savedState.readContentSavedState<SavedState>()
        headerView.bindData(data.questionHeaderBindingData)
        // The cast requires the point to carry date settings; any other settings type throws
        // ClassCastException.
        val settings = data.surveyPoint.settings as SurveyPointDateSettings
        commentField.visibility = if (settings.addComment) VISIBLE else GONE
        commentField.setLabel(settings.commentLabel, false)
        commentField.setInputHint(data.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        // Comment text comes only from the saved state; without one, the field starts empty.
        commentField.bindTextInput(state?.commentFieldText.orEmpty()) { onCommentChanged?.invoke(it) }
        // A saved date takes priority over the bound one. A missing or null saved date falls back
        // to data.selectedDate.
        updateSelectedDate(state?.selectedDate ?: data.selectedDate)
    }

    fun setOnSelectDateClick(listener: (() -> Unit)?) {
        onSelectDateClick = listener
    }

    fun setOnCommentChanged(listener: ((String) -> Unit)?) {
        onCommentChanged = listener
    }

    /**
     * Rebuilds the field on every call so its selected styling tracks whether a date is set. It is
     * also called again after the picker returns.
     */
    fun updateSelectedDate(date: TalsanoLocalDate?) {
        selectedDate = date
        dateContainer.removeAllViews()
        // With no date, a fixed placeholder text is shown and the row is styled as not selected.
        val text = date?.let(TalsanoLocalDateFormatter::formatAsRespondentDate) ?: "\uD83D\uDCC5"
        val dateView: TextView = createAnswerOptionView(context, viewDependencies, colorScheme, text, date != null) {
            onSelectDateClick?.invoke()
        }
        dateContainer.addView(dateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
        val selectedDate: TalsanoLocalDate?,
    )

    /**
     * bindData restores this state from the bundle key that readContentSavedState reads.
     */
    @Parcelize
    data class SavedState(
        val selectedDate: TalsanoLocalDate?,
        val commentFieldText: String,
    ) : Parcelable
}
