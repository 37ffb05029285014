/*
 * Lays out a text question as a vertical stack: the header, a container for the conversation, and
 * a progress bar. inject must run before bindData, because bindData reads the lateinit font
 * provider and color scheme for every question it adds. Each bindData rebuilds the conversation
 * from the lists it is given. It wires each field to report edits as (index, text) through the
 * listener set by setOnAnswerChanged.
 */
package com.talsano.surveys.presentation.text.micro

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.extensions.requestOnScreen
import kotlinx.parcelize.Parcelize

/**
 * The answer input, then each follow-up question with its own input, and a progress bar while a
 * follow-up is being asked for.
 */
internal class MicroSurveyPointTextContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    private val headerView = MicroQuestionHeader(context)
    private val conversationView = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * Hidden until showProgressAnimation is called, and hidden again by every bindData.
     */
    private val progressView = ProgressBar(context).apply { visibility = View.GONE }

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private var onAnswerChanged: ((Int, String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(headerView)
        addView(conversationView)
        addView(progressView)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        headerView.inject(viewDependencies, colorScheme)
    }

    /**
     * The inputs come from the view model's answers, which savedState mirrors.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        progressView.visibility = View.GONE
        headerView.bindData(bindingData.questionHeaderBindingData)
        // Old fields and their text callbacks are discarded, so the listener only sees indexes
        // from the latest binding.
        conversationView.removeAllViews()
        bindingData.answers.forEachIndexed { index, answer ->
            bindingData.followUpQuestions.getOrNull(index - 1)?.let { question ->
                conversationView.addView(TextView(context).apply {
                    text = question
                    typeface = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
                    setTextColor(colorScheme.question)
                })
            }
            val field = MicroTalsanoCommentField(context)
            field.inject(viewDependencies, colorScheme)
            // An empty hint falls back to the placeholder string resource.
            field.setInputHint(answer.inputHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) })
            // The index is captured per field; bindTextInput sets the text without firing the
            // callback, so binding does not echo the text back as an edit.
            field.bindTextInput(answer.input) { text -> onAnswerChanged?.invoke(index, text) }
            conversationView.addView(field)
        }
    }

    fun setOnAnswerChanged(listener: ((Int, String) -> Unit)?) {
        onAnswerChanged = listener
    }

    fun showProgressAnimation() {
        progressView.visibility = View.VISIBLE
    }

    /**
     * Targets the last child, which is the newest input, or this whole view when the container is
     * empty, since getChildAt(-1) returns null.
     */
    fun scrollToEnd() {
        (conversationView.getChildAt(conversationView.childCount - 1) ?: this).requestOnScreen()
    }

    data class BindingData(
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val answers: List<MicroSurveyPointTextAnswer>,
        val followUpQuestions: List<String>,
        val maxLength: Int?,
    )

    @Parcelize
    data class SavedState(
        val answers: List<MicroSurveyPointTextAnswer>,
        val followUpQuestions: List<String>,
    ) : Parcelable
}
