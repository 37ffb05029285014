/*
 * Shows a customer-satisfaction question as a header, a vertical list of tappable answer rows with
 * single selection, and a comment field that holds a separate text per answer. inject must run
 * before bindData, because building the rows reads viewDependencies and colorScheme. bindData
 * binds the header, rebuilds the rows after restoring any saved selection, and then restores the
 * comments. A tap updates the old and new rows and swaps in the new answer's comment. It may also
 * scroll to the comment field, and then it reports the answer id to onAnswerSelected.
 */
package com.talsano.surveys.presentation.rating.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.talsano.surveys.R
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.display.comments.scrollToAfterDelay
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.rating.RatingContentBindingData
import com.talsano.surveys.presentation.rating.RatingContentSavedState
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.utils.AccessibilityUtils

import kotlinx.coroutines.launch

internal class MicroSurveyPointCsatContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionHeaderView: MicroQuestionHeader
    private val answerContainer: LinearLayout
    private val commentField: MicroTalsanoCommentField

    private val surveyPoint: SurveyQuestionSurveyPoint get() = bindingData.surveyPoint
    /**
     * This is a hard cast, so binding a point whose settings are not SurveyPointCsatSettings
     * throws ClassCastException when the comment field is bound.
     */
    private val surveyPointSettings: SurveyPointCsatSettings get() = surveyPoint.settings as SurveyPointCsatSettings

    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: RatingContentBindingData

    /**
     * The list index of each answer equals the index of its child view in answerContainer, and
     * rebindAnswerItem relies on that to find a row.
     */
    private lateinit var orderedAnswers: List<QuestionPointAnswer>
    private var selectedAnswer: QuestionPointAnswer? = null
    /**
     * Comments are kept per answer id, so each answer remembers its own text while the user
     * switches between answers.
     */
    private val comments = AnswerComments<Long>()
    private val commentFieldText: String get() = comments.textFor(selectedAnswer?.id)

    var onAnswerSelected: ((answerId: Long) -> Unit)? = null
    var onCommentChanged: ((comment: String) -> Unit)? = null

    init {
        inflate(context, R.layout.view_micro_survey_point_csat_content, this).apply {
            questionHeaderView = findViewById(R.id.view_micro_survey_point_csat_content_header)
            answerContainer = findViewById(R.id.view_micro_survey_point_csat_content_container)
            commentField = findViewById(R.id.view_micro_survey_point_csat_content_comment_field)
        }
    }

    /**
     * Call this before bindData, otherwise the lateinit reads in setupAnswerItemView and
     * bindAnswerItem throw UninitializedPropertyAccessException.
     */
    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
        commentField.inject(viewDependencies, colorScheme)
    }

    fun bindData(bindingData: RatingContentBindingData, savedState: Bundle?) {
        this.bindingData = bindingData

        bindHeader()
        setupList(savedState)
        bindCommentField(savedState)
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun setupList(savedState: Bundle?) {
        // asReversed is a reversed view over the answers rather than a copy, so answers [a, b, c]
        // appear as rows c, b, a.
        orderedAnswers = surveyPoint.answers.asReversed()
        // The selection is restored before the rows are created, so bindAnswerItem can mark the
        // saved answer as selected.
        selectedAnswer = restoreSelectedAnswer(savedState)
        // Clearing the container first keeps repeated bindData calls from stacking duplicate rows.
        answerContainer.removeAllViews()
        orderedAnswers.forEach { answer ->
            val view = createAnswerItemView(answer)
            answerContainer.addView(view)
        }
    }

    private fun createAnswerItemView(answer: QuestionPointAnswer): View {
        // attachToRoot is false so the row gets the container's layout params but is added only by
        // setupList.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_micro_csat, answerContainer, false)
        setupAnswerItemView(itemView)
        bindAnswerItem(itemView, answer)
        return itemView
    }

    private fun setupAnswerItemView(itemView: View) {
        val itemLabelView: TextView = itemView.findViewById(R.id.item_micro_csat_label)
        val regularFont = viewDependencies.fontProvider.provideFont(itemView.context, FontType.REGULAR)

        itemLabelView.typeface = regularFont
        itemLabelView.setTextColor(colorScheme.answer)
    }

    private fun bindAnswerItem(itemView: View, answer: QuestionPointAnswer) {
        val itemLabelView: TextView = itemView.findViewById(R.id.item_micro_csat_label)
        val isSelected = selectedAnswer == answer

        itemView.isSelected = isSelected
        // The background is rebuilt on every bind because its look depends on the selection state.
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(itemView.context, colorScheme, isSelected)
        itemLabelView.text = answer.possibleAnswer
        itemView.setOnClickListener {
            onAnswerItemClick(answer)
        }
    }

    private fun rebindAnswerItem(answer: QuestionPointAnswer) {
        // An answer that is not in the list gives index -1, getChildAt returns null, and nothing
        // is rebound.
        val childIndex = orderedAnswers.indexOf(answer)
        val childView = answerContainer.getChildAt(childIndex) ?: return
        bindAnswerItem(childView, answer)
    }

    private fun restoreSelectedAnswer(savedState: Bundle?): QuestionPointAnswer? {
        val contentSavedState = savedState.readSavedState() ?: return null
        val selectedAnswerId = contentSavedState.selectedAnswerId ?: return null
        // The id is looked up in the bound answers, so the restored object is the same one the
        // rows compare against.
        return surveyPoint.answers.find { it.id == selectedAnswerId }
    }

    private fun bindCommentField(savedState: Bundle?) {
        restoreComments(savedState)
        commentField.setLabel(surveyPointSettings.commentLabel, surveyPointSettings.isCommentMandatory)
        // An empty hint from the binding data falls back to the shared placeholder string.
        val commentHint = bindingData.commentHint.ifEmpty {
            resources.getString(R.string.talsano_input_text_placeholder)
        }
        commentField.setInputHint(commentHint)
        // On first bind the field shows only if a saved selection exists and comments are allowed
        // for it; with no saved state it stays hidden until a tap.
        commentField.visibility = if (isCommentAvailable() && restoreSelectedAnswer(savedState) != null) {
            VISIBLE
        } else {
            GONE
        }
        commentField.bindTextInput(commentFieldText, ::onCommentChanged)
    }

    private fun restoreComments(savedState: Bundle?) {
        val contentSavedState = savedState.readSavedState()
        comments.restore(contentSavedState?.commentsByAnswer.orEmpty())
    }

    private fun onAnswerItemClick(answer: QuestionPointAnswer) {
        // The previous answer is captured before it is overwritten, so its row can lose its
        // highlight. Tapping the same answer again rebinds it and reports it again.
        val previousAnswer = selectedAnswer
        selectedAnswer = answer

        if (previousAnswer != null) {
            rebindAnswerItem(previousAnswer)
        }
        rebindAnswerItem(answer)

        // The field is refilled with the new answer's own text: after typing for one answer and
        // tapping another, the field shows the second answer's text, and tapping back brings the
        // first one back.
        rebindCommentField()
        if (isCommentAvailable()) scrollToCommentField()

        onAnswerSelected?.invoke(answer.id)
    }

    private fun rebindCommentField() {
        commentField.bindTextInput(commentFieldText, ::onCommentChanged)
        commentField.visibility = if (isCommentAvailable()) VISIBLE else GONE
        commentField.clearInputFocus()
    }

    private fun isCommentAvailable(): Boolean {
        return surveyPoint.isCommentAvailableFor(selectedAnswer?.id)
    }

    private fun scrollToCommentField() {
        // Auto-scroll is skipped while TalkBack is on.
        if (AccessibilityUtils.isTalkbackEnabled(context)) return

        // Without a lifecycle owner, for example before the view is attached, no scroll happens.
        // The coroutine is tied to that owner's lifecycle.
        val lifecycleScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        lifecycleScope.launch {
            commentField.scrollToAfterDelay(
                currentBindingData = { bindingData },
                isCommentAvailable = ::isCommentAvailable,
            )
        }
    }

    private fun onCommentChanged(text: String) {
        // Listeners are notified only when update reports a change for the selected answer.
        if (comments.update(selectedAnswer?.id, text)) {
            onCommentChanged?.invoke(text)
        }
    }

    private fun Bundle?.readSavedState(): RatingContentSavedState? {
        val savedState = this ?: return null

        // From API 33 the typed getParcelable is used. Older versions use the untyped call with a
        // safe cast, so a value of another type yields null.
        return if (Build.VERSION.SDK_INT >= 33) {
            savedState.getParcelable("SAVED_STATE", RatingContentSavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable("SAVED_STATE") as? RatingContentSavedState
        }
    }
}
