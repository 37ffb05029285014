/*
 * Shows a header, a row of score buttons, two end labels and a comment field. bindData restores
 * the chosen score and the comments per score, then renderScale and renderComment draw from those
 * fields. A tap on a score replaces selected, redraws both parts and then notifies
 * onAnswerSelected. Comments are kept per score, so switching scores swaps the field's text rather
 * than carrying it over. inject must run before bindData.
 */
package com.talsano.surveys.presentation.nps.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.isCommentAvailableFor
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.micro.createAnswerOptionView
import com.talsano.surveys.presentation.base.micro.readContentSavedState
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.extensions.setTextOrHide
import kotlinx.parcelize.Parcelize

/**
 * The 0 to 10 scale with its end labels, and a comment for scores that ask for one.
 */
internal class MicroSurveyPointNpsContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val scaleView = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val legendView = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val leftLabel = TextView(context)
    private val rightLabel = TextView(context).apply { gravity = Gravity.END }
    private val commentField = MicroTalsanoCommentField(context)

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    private var selected: TalsanoNpsAnswerOption? = null
    /**
     * Example: typing "ok" with 9 chosen stores comments[9]. Choosing 3 shows comments[3] or
     * empty, and choosing 9 again shows "ok".
     */
    private var comments: MutableMap<Int, String> = mutableMapOf()
    private var onAnswerSelected: ((TalsanoNpsAnswerOption) -> Unit)? = null
    private var onCommentChanged: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(scaleView)
        // Both labels have zero width and weight 1, so each takes half the row, and the right one
        // aligns its text to the end.
        legendView.addView(leftLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        legendView.addView(rightLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(legendView)
        addView(commentField)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
        leftLabel.setTextColor(colorScheme.question)
        rightLabel.setTextColor(colorScheme.question)
    }

    fun bindData(data: BindingData, savedState: Bundle?) {
        // Stored first because renderComment reads the settings through this lateinit field.
        bindingData = data
        val state = savedState.readContentSavedState<SavedState>()
        selected = state?.selectedAnswer
        comments = state?.commentsByAnswer.orEmpty().toMutableMap()
        headerView.bindData(data.questionHeader)
        val settings = data.surveyPoint.settings
        leftLabel.setTextOrHide(settings.leftText)
        rightLabel.setTextOrHide(settings.rightText)
        commentField.setLabel(settings.commentLabel, settings.isCommentMandatory)
        commentField.setInputHint(data.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
        renderScale()
        renderComment()
    }

    fun setOnAnswerSelected(listener: ((TalsanoNpsAnswerOption) -> Unit)?) {
        onAnswerSelected = listener
    }

    fun setOnCommentChanged(listener: ((String) -> Unit)?) {
        onCommentChanged = listener
    }

    /**
     * Rebuilds every option view on each call, since a tap moves the highlight. Each option has
     * weight 1, so all share the width equally.
     */
    private fun renderScale() {
        scaleView.removeAllViews()
        TalsanoNpsAnswerOption.ALL.forEach { option ->
            val view = createAnswerOptionView(context, viewDependencies, colorScheme, option.value.toString(), option == selected) {
                // State is updated and redrawn before the listener runs, so the listener sees the
                // new selection already on screen.
                selected = option
                renderScale()
                renderComment()
                onAnswerSelected?.invoke(option)
            }
            view.gravity = Gravity.CENTER
            scaleView.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun renderComment() {
        // Null when no score is chosen; isCommentAvailableFor still decides visibility for that
        // case.
        val score = selected?.value
        val available = bindingData.surveyPoint.settings.isCommentAvailableFor(score)
        commentField.visibility = if (available) VISIBLE else GONE
        // The input callback captures this render's score. With no score, edits are dropped;
        // otherwise they go to that score's entry, and the listener receives only the text.
        commentField.bindTextInput(score?.let { comments[it] }.orEmpty()) { text ->
            score ?: return@bindTextInput
            comments[score] = text
            onCommentChanged?.invoke(text)
        }
    }

    data class BindingData(
        val surveyPoint: SurveyNpsSurveyPoint,
        val questionHeader: QuestionHeaderBindingData,
        val commentHint: String,
    )

    @Parcelize
    data class SavedState(
        val selectedAnswer: TalsanoNpsAnswerOption?,
        val commentsByAnswer: Map<Int, String>,
        val wasAnswerWithCommentSelectedFirst: Boolean,
    ) : Parcelable
}
