/*
 * Shows a choice question as a header, a container of answer rows and one comment field, stacked
 * vertically, for subclasses to drive. inject must run before bindChoices, because building the
 * rows reads the injected dependencies and color scheme. bindChoices copies the question state in
 * and renders it. A click on a row sets the selection, rebuilds every row and the comment field,
 * then reports the id to answerSelectedListener. Typed comments are stored in the comments map
 * under the selected answer id and reported through commentChangedListener, so switching answers
 * brings back each answer's own text.
 */
package com.talsano.surveys.presentation.base.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

/**
 * Header, one row per answer with a single selection, and a comment kept per answer for answers
 * that allow one. Rows are laid out horizontally or vertically.
 */
internal abstract class MicroChoiceContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val optionsView = LinearLayout(context)
    private val commentField = MicroTalsanoCommentField(context)

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var surveyPoint: SurveyQuestionSurveyPoint
    private var answers: List<QuestionPointAnswer> = emptyList()
    private var isHorizontal = false
    /**
     * Subclasses can read the selection, but it changes only through bindChoices or a click on a
     * row.
     */
    protected var selectedAnswerId: Long? = null
        private set
    /**
     * Keyed by answer id. It is a copy of the bound map, so edits made here never write back to
     * the caller's map.
     */
    protected var comments: MutableMap<Long, String> = mutableMapOf()
        private set

    protected var answerSelectedListener: ((Long) -> Unit)? = null
    protected var commentChangedListener: ((Long, String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(optionsView)
        addView(commentField)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
    }

    protected fun bindChoices(
        surveyPoint: SurveyQuestionSurveyPoint,
        answers: List<QuestionPointAnswer>,
        header: QuestionHeaderBindingData,
        commentHint: String,
        commentLabel: String?,
        isCommentMandatory: Boolean,
        selectedAnswerId: Long?,
        comments: Map<Long, String>,
        isHorizontal: Boolean,
    ) {
        this.surveyPoint = surveyPoint
        this.answers = answers
        this.isHorizontal = isHorizontal
        this.selectedAnswerId = selectedAnswerId
        this.comments = comments.toMutableMap()
        headerView.bindData(header)
        optionsView.orientation = if (isHorizontal) HORIZONTAL else VERTICAL
        // An empty hint falls back to the library's placeholder string.
        commentField.setInputHint(commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        // This is the default label; renderComment replaces it whenever the selected answer has a
        // comment label of its own.
        commentField.setLabel(commentLabel, isCommentMandatory)
        renderOptions()
        renderComment()
    }

    private fun renderOptions() {
        // The rows are rebuilt from scratch on every render so that each row's selected styling
        // matches selectedAnswerId.
        optionsView.removeAllViews()
        answers.forEach { answer ->
            val view = createAnswerOptionView(
                context, viewDependencies, colorScheme, answer.possibleAnswer.orEmpty(), answer.id == selectedAnswerId
            ) { onAnswerClick(answer) }
            // Horizontal rows get zero width and weight 1, so they share the width equally; with
            // three answers, each row takes a third.
            val params = if (isHorizontal) LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            else LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            optionsView.addView(view, params)
        }
    }

    private fun onAnswerClick(answer: QuestionPointAnswer) {
        selectedAnswerId = answer.id
        renderOptions()
        renderComment()
        answerSelectedListener?.invoke(answer.id)
    }

    private fun renderComment() {
        val answerId = selectedAnswerId
        // Visibility follows the survey point's rule for the selected id, and the id is passed
        // even when it is null.
        commentField.visibility = if (surveyPoint.isCommentAvailableFor(answerId)) VISIBLE else GONE
        val answerLabel = answers.firstOrNull { it.id == answerId }?.commentLabel
        // An answer without its own comment label keeps whichever label was set before, by
        // bindChoices or by an earlier answer.
        if (answerLabel != null) commentField.setLabel(answerLabel, false)
        // The listener captures the id selected at this render. Each click renders again, so text
        // is always stored under the answer selected when it was typed. With no selection, typed
        // text is neither stored nor reported.
        commentField.bindTextInput(answerId?.let { comments[it] }.orEmpty()) { text ->
            answerId ?: return@bindTextInput
            comments[answerId] = text
            commentChangedListener?.invoke(answerId, text)
        }
    }
}
