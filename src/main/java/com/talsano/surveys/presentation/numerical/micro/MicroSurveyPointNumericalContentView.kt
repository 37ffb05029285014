/*
 * Shows a numerical rating question as a list of answer choices, with legend labels and an
 * optional comment field, and reports the chosen answer to its owner. The caller must call inject
 * before bindData, because bindData builds the adapters from the injected dependencies and color
 * scheme. bindData picks a vertical or horizontal list from the answer count and screen width,
 * then restores any selection and comment from a saved Bundle. Choosing an answer or editing the
 * comment fires onValidationStateUpdate. getAnswer and getCurrentUiState read the current
 * selection and comment back out in the same key format that bindData restores.
 */
package com.talsano.surveys.presentation.numerical.micro

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.HorizontalSpaceItemDecoration
import com.talsano.surveys.presentation.numerical.micro.adapters.MicroNumericalBaseAdapter
import com.talsano.surveys.presentation.numerical.micro.adapters.MicroNumericalHorizontalAdapter
import com.talsano.surveys.presentation.numerical.micro.adapters.MicroNumericalVerticalAdapter
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.ScreenUtils
import com.talsano.surveys.utils.extensions.getDimensionPx
import com.talsano.surveys.utils.extensions.removeItemDecorations
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MicroSurveyPointNumericalContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Set in inject. Reading this, colorScheme or adapter before inject and bindData have run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewDependencies: ViewDependencies
    private val questionHeaderView: MicroQuestionHeader
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    private val commentField: MicroTalsanoCommentField
    private val recyclerView: RecyclerView
    /**
     * Replaced on every bindData call, so getSelectedAnswer only works after the first bind.
     */
    private lateinit var adapter: MicroNumericalBaseAdapter<*>

    private lateinit var colorScheme: ColorScheme
    private lateinit var bindingData: BindingData
    /**
     * Holds the latest comment text, fed by the comment field's change callback and by saved
     * state. Outside code can read it but cannot set it.
     */
    var commentFieldText = ""
        private set

    /**
     * Receives a SurveyAnswer built from the tapped answer plus the current comment. The
     * same-named private function feeds it.
     */
    var onAnswerSelected: ((SurveyAnswer) -> Unit)? = null
    /**
     * Carries no data; the owner is expected to re-read getAnswer or commentFieldText when it
     * fires.
     */
    var onValidationStateUpdate: (() -> Unit)? = null

    init {
        // Inflates into this FrameLayout, so the findViewById lookups below resolve against that
        // layout.
        inflate(context, R.layout.view_micro_survey_point_numerical_content, this)

        questionHeaderView = findViewById(R.id.view_micro_survey_point_numerical_content_header)
        recyclerView = findViewById(R.id.view_micro_survey_point_numerical_content_recycler)
        leftDescriptionTextView = findViewById(R.id.view_micro_question_legend_label_left)
        rightDescriptionTextView = findViewById(R.id.view_micro_question_legend_label_right)
        commentField = findViewById(R.id.view_micro_survey_point_numerical_content_comment_field)
    }

    private fun getSurveyPoint() = bindingData.surveyPoint
    /**
     * Assumes the survey point carries numerical settings; any other settings type makes the cast
     * throw ClassCastException.
     */
    private fun getSurveyPointSettings() = getSurveyPoint().settings as SurveyPointNumericalSettings

    fun getSelectedAnswer(): QuestionPointAnswer? {
        return adapter.getSelectedAnswer()
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme

        questionHeaderView.inject(viewDependencies, colorScheme)
        setupAsLegendText(leftDescriptionTextView)
        setupAsLegendText(rightDescriptionTextView)
        commentField.inject(viewDependencies, colorScheme)
    }

    /**
     * bindingData must be assigned first, because every helper below reads it through
     * getSurveyPoint or isCommentAvailable.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        this.bindingData = bindingData

        bindHeader()
        setupList(savedState)
        bindDescriptionTexts()
        bindCommentField(savedState)
    }

    private fun bindHeader() {
        questionHeaderView.bindData(bindingData.questionHeaderBindingData)
    }

    private fun setupList(savedState: Bundle?) {
        setupRecyclerView()
        setupAdapter(savedState)
    }

    private fun setupRecyclerView() {
        setupRecyclerConstraints()
        setupLayoutManager()
        recyclerView.itemAnimator = null
    }

    /**
     * Vertical lists get width 0, so they stretch between their constraints. Horizontal lists wrap
     * their content but are capped by constrainedWidth so they cannot overflow the constraints.
     */
    private fun setupRecyclerConstraints() {
        val recyclerParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        val layoutVertical = shouldLayoutVertically()

        recyclerParams.constrainedWidth = !layoutVertical
        recyclerParams.width = if (layoutVertical) 0 else ViewGroup.LayoutParams.WRAP_CONTENT

        recyclerView.layoutParams = recyclerParams
    }

    private fun setupLayoutManager() {
        val layoutVertical = shouldLayoutVertically()

        val orientation = if (layoutVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        // Only the vertical list is reversed, so the first answer sits at the bottom. The
        // horizontal list runs in normal start-to-end order.
        val reverseLayout = orientation == RecyclerView.VERTICAL

        recyclerView.layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    }

    private fun setupAdapter(savedState: Bundle?) {
        // Clears earlier decorations so that binding again does not stack spacing decorations on
        // the horizontal list.
        recyclerView.removeItemDecorations()

        val layoutVertical = shouldLayoutVertically()

        adapter = if (layoutVertical) {
            MicroNumericalVerticalAdapter(
                getSurveyPoint().answers,
                viewDependencies,
                colorScheme,
                getSurveyPointSettings(),
            )
        } else {
            val adapter = MicroNumericalHorizontalAdapter(
                getSurveyPoint().answers,
                viewDependencies,
                colorScheme,
                getSurveyPointSettings(),
            )

            val itemSpacingPx =
                getDimensionPx(R.dimen.talsano_micro_question_numerical_horizontal_item_spacing)
            recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(itemSpacingPx))
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

            adapter
        }
        // Adapter taps go to the private onAnswerSelected, which updates the comment field before
        // notifying the owner.
        adapter.setListener(::onAnswerSelected)

        // The selection is restored before the adapter is attached, so the first layout already
        // shows it. A saved id that matches no answer leaves nothing selected.
        val restoredSelectedAnswer = restoreSelectedAnswer(savedState)
        if (restoredSelectedAnswer != null) {
            adapter.updateSelectedAnswer(restoredSelectedAnswer)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Example: 6 answers on a screen that is not wide gives a vertical list; 5 answers, or any
     * count on a wide screen, gives a horizontal one.
     */
    private fun shouldLayoutVertically(): Boolean {
        return getSurveyPoint().answers.size > HORIZONTAL_ITEM_COUNT_THRESHOLD
                && !ScreenUtils.isWideScreen(resources)
    }

    /**
     * Returns null when there is no saved state, when the key is absent, or when no current answer
     * has the saved id.
     */
    private fun restoreSelectedAnswer(savedState: Bundle?): QuestionPointAnswer? {
        if (savedState != null && savedState.containsKey(SELECTED_ANSWER_ID)) {
            val answerId = savedState.getLong(SELECTED_ANSWER_ID)
            val surveyPoint = getSurveyPoint()
            return surveyPoint.answers.firstOrNull { it.id == answerId }
        }
        return null
    }

    private fun bindDescriptionTexts() {
        val leftText = getSurveyPointSettings().leftText.orEmpty()
        leftDescriptionTextView.text = leftText
        // Legends appear only in the horizontal layout and only when the text is not blank, so a
        // null setting hides the label.
        leftDescriptionTextView.isVisible = !shouldLayoutVertically() && leftText.isNotBlank()

        val rightText = getSurveyPointSettings().rightText.orEmpty()
        rightDescriptionTextView.text = rightText
        rightDescriptionTextView.isVisible = !shouldLayoutVertically() && rightText.isNotBlank()
    }

    private fun bindCommentField(savedState: Bundle?) {
        commentFieldText = restoreComment(savedState)

        commentField.setLabel(getSurveyPointSettings().commentLabel.orEmpty())
        // Only an empty hint falls back to the default placeholder; a hint made only of spaces is
        // used as given.
        val commentHint = bindingData.commentHint.ifEmpty { resources.getString(R.string.talsano_input_text_placeholder) }
        commentField.setInputHint(commentHint)

        // After a restore, the field stays visible only if comments are allowed and the saved
        // selection still matches an answer.
        val answer = restoreSelectedAnswer(savedState)
        commentField.isVisible = isCommentAvailable() && answer != null
        commentField.bindTextInput(commentFieldText, ::onCommentChanged)
    }

    private fun restoreComment(savedState: Bundle?): String {
        // Returns an empty string when the state is null or holds no comment.
        return savedState?.getString(COMMENT_FIELD_TEXT) ?: return ""
    }

    /**
     * The comment field is shown before the validation update and the outward callback run.
     */
    private fun onAnswerSelected(questionPointAnswer: QuestionPointAnswer) {
        if (isCommentAvailable()) {
            showCommentField()
        }
        updateValidationState()
        onAnswerSelected?.invoke(buildSurveyAnswer(questionPointAnswer))
    }

    /**
     * Runs in the view tree's lifecycle scope. If no lifecycle owner is attached, the chain yields
     * null and nothing is launched, so the field is not shown.
     */
    private fun showCommentField() = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
        commentField.isVisible = true
        commentField.clearInputFocus()
        scrollToCommentField()
    }

    /**
     * Unless TalkBack is enabled, waits [SHOW_COMMENT_DELAY] milliseconds and then scrolls to the
     * comment field, deferring the scroll until the next layout pass if the field isn't laid out yet.
     */
    private suspend fun scrollToCommentField() {
        if (AccessibilityUtils.isTalkbackEnabled(context)) {
            return
        }
        delay(SHOW_COMMENT_DELAY)
        // The field's current position can be trusted only when it has been laid out and no new
        // layout is pending.
        if (commentField.isLaidOut && !commentField.isLayoutRequested) {
            commentField.scrollTo()
        } else {
            commentField.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // The listener removes itself first, so the scroll happens on just one layout
                    // change.
                    commentField.removeOnLayoutChangeListener(this)
                    commentField.scrollTo()
                }
            })
        }
    }

    private fun onCommentChanged(text: String) {
        this.commentFieldText = text
        updateValidationState()
    }

    private fun updateValidationState() {
        onValidationStateUpdate?.invoke()
    }

    private fun isCommentAvailable(): Boolean {
        return bindingData.isCommentAvailable
    }

    /**
     * Returns an empty list when nothing is selected, otherwise exactly one answer.
     */
    fun getAnswer(): List<SurveyAnswer> {
        val selectedAnswer = getSelectedAnswer() ?: return emptyList()
        return listOf(buildSurveyAnswer(selectedAnswer))
    }

    private fun buildSurveyAnswer(questionPointAnswer: QuestionPointAnswer): SurveyAnswer {
        // The comment is attached only when it is not blank and comments are allowed; for example,
        // "  " becomes null.
        val text = if (commentFieldText.isNotBlank() && isCommentAvailable()) commentFieldText else null
        return SurveyAnswer().apply {
            questionAnswerId = questionPointAnswer.id
            answer = questionPointAnswer.possibleAnswer
            comment = text
        }
    }

    /**
     * The selected id is stored only when something is selected, but the comment is always stored,
     * possibly as "". Both keys match what restoreSelectedAnswer and restoreComment read.
     */
    fun getCurrentUiState(): Bundle {
        return Bundle().also { outState ->
            getSelectedAnswer()?.let { outState.putLong(SELECTED_ANSWER_ID, it.id) }
            outState.putString(COMMENT_FIELD_TEXT, commentFieldText)
        }
    }

    /**
     * Reads viewDependencies and colorScheme, so inject must assign them before calling this.
     */
    private fun setupAsLegendText(textView: TextView) {
        textView.typeface =
            viewDependencies.fontProvider.provideFont(textView.context, FontType.REGULAR)
        textView.setTextColor(colorScheme.answer)
    }

    data class BindingData(
        val surveyPoint: SurveyQuestionSurveyPoint,
        val questionHeaderBindingData: QuestionHeaderBindingData,
        val commentHint: String,
        val screenWidth: Int,
    ) {
        /**
         * True when at least one answer has addingCommentAvailable set to true; a null flag counts
         * as false.
         */
        val isCommentAvailable: Boolean
            get() = surveyPoint.answers.any { it.addingCommentAvailable == true }
    }

    companion object {
        /**
         * The largest answer count that still forces a horizontal list on screens that are not
         * wide.
         */
        private const val HORIZONTAL_ITEM_COUNT_THRESHOLD = 5
        /**
         * Delay in milliseconds before scrolling to the comment field.
         */
        private const val SHOW_COMMENT_DELAY = 250L
        /**
         * Public so that holders of the Bundle from getCurrentUiState can read the same keys.
         */
        const val SELECTED_ANSWER_ID = "SELECTED_ANSWER_ID"
        const val COMMENT_FIELD_TEXT = "COMMENT_FIELD_TEXT"
    }
}
