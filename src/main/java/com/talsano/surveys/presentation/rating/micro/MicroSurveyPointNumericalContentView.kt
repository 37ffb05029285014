/*
 * Shows a numerical rating question as a row or a column of tappable answer items, with optional
 * end labels and a comment field. inject must run before bindData, because item and legend styling
 * read the lateinit viewDependencies and colorScheme. bindData picks the orientation, inflates a
 * matching container and adds one item per answer. It also restores the selected answer and the
 * per-answer comments from the saved Bundle. A click moves the selection, rebinds the old and new
 * items, swaps the comment text to the new answer's entry and reports the id through
 * onAnswerSelected. Comment edits are stored per answer id, and onCommentChanged fires only when
 * the store accepts a change.
 */
package com.talsano.surveys.presentation.rating.micro

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.R
import com.talsano.surveys.display.comments.AnswerComments
import com.talsano.surveys.display.comments.scrollToAfterDelay
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.rating.RatingContentBindingData
import com.talsano.surveys.presentation.rating.RatingContentSavedState
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.presentation.widget.MicroQuestionHeader
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.ScreenUtils
import com.talsano.surveys.utils.extensions.getDimensionPx
import kotlinx.coroutines.launch

internal class MicroSurveyPointNumericalContentView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrsSet, defStyleAttrs) {
    private val questionHeaderView: MicroQuestionHeader
    private val answersHost: FrameLayout
    private val leftDescriptionTextView: TextView
    private val rightDescriptionTextView: TextView
    private val commentField: MicroTalsanoCommentField

    init {
        val view = inflate(context, R.layout.view_micro_survey_point_numerical_content, this)
        questionHeaderView = view.findViewById(R.id.view_micro_survey_point_numerical_content_header)
        answersHost = view.findViewById(R.id.view_micro_survey_point_numerical_content_answers_host)
        leftDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_left)
        rightDescriptionTextView = view.findViewById(R.id.view_micro_question_legend_label_right)
        commentField = view.findViewById(R.id.view_micro_survey_point_numerical_content_comment_field)
    }

    /**
     * Both are assigned only in inject, so any bind or styling call made before inject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colorScheme: ColorScheme
    private lateinit var viewDependencies: ViewDependencies

    private lateinit var bindingData: RatingContentBindingData
    private lateinit var answerContainer: LinearLayout
    /**
     * Kept in the same order as answerContainer's children, so an index in this list is also the
     * child index that rebindAnswerItem looks up.
     */
    private lateinit var orderedAnswers: List<QuestionPointAnswer>
    private var selectedAnswer: QuestionPointAnswer? = null
    private var isVerticalLayout = false
    private val comments = AnswerComments<Long>()
    /**
     * Reads the comment stored for the selected answer's id, or passes null to the store when
     * nothing is selected.
     */
    private val commentFieldText
        get() = comments.textFor(selectedAnswer?.id)

    var onAnswerSelected: ((answerId: Long) -> Unit)? = null
    var onCommentChanged: ((comment: String) -> Unit)? = null

    private val surveyPoint: SurveyQuestionSurveyPoint
        get() = bindingData.surveyPoint

    private val surveyPointSettings: SurveyPointNumericalSettings
        get() = surveyPoint.settings as SurveyPointNumericalSettings

    fun inject(
        viewDependencies: ViewDependencies,
        colorScheme: ColorScheme
    ) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        questionHeaderView.inject(viewDependencies, colorScheme)
        setupAsLegendText(leftDescriptionTextView)
        setupAsLegendText(rightDescriptionTextView)
        commentField.inject(viewDependencies, colorScheme)
    }

    /**
     * setupList must run before bindDescriptionTexts and bindCommentField, because both read
     * isVerticalLayout and selectedAnswer, which setupList sets.
     */
    fun bindData(bindingData: RatingContentBindingData, savedState: Bundle?) {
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
        // Set first, because inflateAnswerContainer, createAnswerItemView, itemLabelId and
        // applyHorizontalItemSpacing all branch on this flag.
        isVerticalLayout = shouldLayoutVertically()

        inflateAnswerContainer()
        // The vertical list shows the highest value on top
        orderedAnswers = if (isVerticalLayout) {
            // asReversed returns a reversed view of the list. For answers 0 to 10, child 0 is then
            // answer 10.
            surveyPoint.answers.asReversed()
        } else {
            surveyPoint.answers
        }

        // Restored before the items are built, so bindAnswerItem draws the restored answer as
        // selected on the first pass.
        selectedAnswer = restoreSelectedAnswer(savedState)

        orderedAnswers.forEachIndexed { index, answer ->
            val itemView = createAnswerItemView(answer)
            applyHorizontalItemSpacing(itemView, index)
            answerContainer.addView(itemView)
        }
    }

    private fun inflateAnswerContainer() {
        val layoutId = if (isVerticalLayout) {
            R.layout.view_micro_survey_point_numerical_answers_vertical
        } else {
            R.layout.view_micro_survey_point_numerical_answers_horizontal
        }

        // Clears any container left by an earlier bindData, so a rebind does not stack a second
        // answer list.
        answersHost.removeAllViews()
        LayoutInflater.from(context)
            .inflate(layoutId, answersHost, true)
        answerContainer = answersHost
            .findViewById(R.id.view_micro_survey_point_numerical_content_container)
    }

    private fun applyHorizontalItemSpacing(itemView: View, index: Int) {
        if (isVerticalLayout) {
            return
        }

        // Each inner edge gets half the spacing, so two neighbours add up to the full gap. With
        // 8px, the gap is 4 + 4 = 8px and the outer edges get 0. Integer division makes 7px give 3
        // + 3 = 6px.
        val spacing = getDimensionPx(
            R.dimen.talsano_micro_question_numerical_horizontal_item_spacing
        ) / 2
        val isFirstItem = index == 0
        val isLastItem = index == orderedAnswers.lastIndex
        // The cast holds because the item was inflated with the LinearLayout container as its
        // root, which gives it LinearLayout.LayoutParams.
        itemView.layoutParams = (itemView.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = if (isFirstItem) 0 else spacing
            marginEnd = if (isLastItem) 0 else spacing
        }
    }

    private fun createAnswerItemView(
        answer: QuestionPointAnswer
    ): View {
        val layoutId = if (isVerticalLayout) {
            R.layout.item_micro_numerical_vertical
        } else {
            R.layout.item_micro_numerical_horizontal
        }
        // attachToRoot is false, so the container supplies layout params but the view is added
        // only later, by setupList.
        return LayoutInflater.from(context)
            .inflate(layoutId, answerContainer, false)
            .apply {
                setupAnswerItemView(this)
                bindAnswerItem(this, answer)
            }
    }

    private fun setupAnswerItemView(itemView: View) {
        val label = itemView.findViewById<TextView>(itemLabelId())
        label.typeface = viewDependencies.fontProvider.provideFont(itemView.context, FontType.REGULAR)
        label.setTextColor(colorScheme.answer)
    }

    private fun bindAnswerItem(itemView: View, answer: QuestionPointAnswer) {
        val label = itemView.findViewById<TextView>(itemLabelId())
        // Compared with equals against the current selection, so an answer restored by id still
        // matches its item.
        val isSelected = selectedAnswer == answer

        itemView.isSelected = isSelected
        itemView.background = MicroDrawableFactory.createAnswerItemBackground(
            itemView.context,
            colorScheme,
            isSelected
        )

        // The vertical list has no visible legends, so the end description is folded into the
        // label. Horizontal items show only the value, and the description goes to accessibility
        // through contentDescription.
        if (isVerticalLayout) {
            label.text = getLabelTextWithDescription(answer)
        } else {
            label.text = answer.possibleAnswer
            label.contentDescription = getLabelTextWithDescription(answer)
        }

        itemView.setOnClickListener { onAnswerItemClick(answer) }
    }

    private fun rebindAnswerItem(answer: QuestionPointAnswer) {
        val itemIndex = orderedAnswers.indexOf(answer)
        // An answer missing from orderedAnswers gives index -1, so getChildAt returns null and the
        // rebind is skipped.
        val itemView = answerContainer.getChildAt(itemIndex) ?: return
        bindAnswerItem(itemView, answer)
    }

    private fun bindDescriptionTexts() {
        leftDescriptionTextView.text = surveyPointSettings.leftText.orEmpty()
        // Legends appear only in the horizontal layout, and only when their text is not blank.
        leftDescriptionTextView.isVisible =
            !isVerticalLayout && !surveyPointSettings.leftText.isNullOrBlank()

        rightDescriptionTextView.text = surveyPointSettings.rightText.orEmpty()
        rightDescriptionTextView.isVisible =
            !isVerticalLayout && !surveyPointSettings.rightText.isNullOrBlank()
    }

    private fun bindCommentField(savedState: Bundle?) {
        restoreComments(savedState)
        commentField.setLabel(surveyPointSettings.commentLabel, surveyPointSettings.isCommentMandatory)
        commentField.setInputHint(
            bindingData.commentHint.ifEmpty {
                resources.getString(R.string.talsano_input_text_placeholder)
            }
        )
        // selectedAnswer was already restored by setupList, so the field stays hidden until some
        // answer is selected, even if comments are available.
        commentField.isVisible = isCommentAvailable() && restoreSelectedAnswer(savedState) != null
        commentField.bindTextInput(commentFieldText, ::onCommentChanged)
    }

    private fun restoreComments(savedState: Bundle?) {
        comments.restore(readSavedState(savedState)?.commentsByAnswer.orEmpty())
    }

    private fun onAnswerItemClick(answer: QuestionPointAnswer) {
        val previousSelectedAnswer = selectedAnswer
        selectedAnswer = answer

        // The previous item is rebound first so that its selected background is cleared. Clicking
        // the same answer again just rebinds that item twice.
        previousSelectedAnswer?.let { rebindAnswerItem(it) }
        rebindAnswerItem(answer)

        rebindCommentField()

        if (isCommentAvailable()) {
            scrollToCommentField()
        }

        onAnswerSelected?.invoke(answer.id)
    }

    private fun rebindCommentField() {
        // Loads the comment saved for the newly selected answer, so each answer keeps its own
        // text. Focus is then cleared so the keyboard is not left on the swapped text.
        commentField.bindTextInput(commentFieldText, ::onCommentChanged)
        commentField.isVisible = isCommentAvailable()
        commentField.clearInputFocus()
    }

    private fun isCommentAvailable() = surveyPoint.isCommentAvailableFor(selectedAnswer?.id)

    private fun scrollToCommentField() {
        // Automatic scrolling is skipped while TalkBack is running
        if (AccessibilityUtils.isTalkbackEnabled(context)) {
            return
        }
        // Without a lifecycle owner in the view tree, no scroll happens. The lambdas let the
        // delayed scroll read the current bindingData and recheck availability when it runs.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            commentField.scrollToAfterDelay({ bindingData }, ::isCommentAvailable)
        }
    }

    private fun onCommentChanged(text: String) {
        // The store decides whether the text counts as a change. Only then is the listener
        // notified, so repeated identical text is not reported.
        if (comments.update(selectedAnswer?.id, text)) {
            onCommentChanged?.invoke(text)
        }
    }

    private fun shouldLayoutVertically(): Boolean {
        // Vertical only for more than 5 answers on a screen that is not wide. A 0 to 10 scale has
        // 11 answers and goes vertical on a phone, while a 1 to 5 scale stays horizontal.
        return surveyPoint.answers.size > HORIZONTAL_ITEM_COUNT_THRESHOLD &&
            !ScreenUtils.isWideScreen(resources)
    }

    private fun itemLabelId(): Int {
        return if (isVerticalLayout) {
            R.id.item_micro_numerical_vertical_label
        } else {
            R.id.item_micro_numerical_horizontal_label
        }
    }

    private fun restoreSelectedAnswer(savedState: Bundle?): QuestionPointAnswer? {
        val selectedAnswerId = readSavedState(savedState)?.selectedAnswerId ?: return null
        return surveyPoint.answers.firstOrNull { it.id == selectedAnswerId }
    }

    private fun getLabelTextWithDescription(answer: QuestionPointAnswer): String {
        val answerText = answer.possibleAnswer.orEmpty()
        // First and last are taken from the original answers order, not orderedAnswers. The lowest
        // value therefore keeps leftText even at the bottom of the vertical list. With a single
        // answer, the first branch wins and leftText is used.
        val descriptionText = when (answer.id) {
            surveyPoint.answers.firstOrNull()?.id -> {
                surveyPointSettings.leftText.orEmpty()
            }
            surveyPoint.answers.lastOrNull()?.id -> {
                surveyPointSettings.rightText.orEmpty()
            }
            else -> ""
        }

        // For example, possibleAnswer "10" with rightText "Extremely" gives "10 - Extremely",
        // while a blank description leaves just "10".
        return if (descriptionText.isNotBlank()) {
            "$answerText - $descriptionText"
        } else {
            answerText
        }
    }

    private fun setupAsLegendText(textView: TextView) {
        textView.typeface = viewDependencies.fontProvider.provideFont(textView.context, FontType.REGULAR)
        textView.setTextColor(colorScheme.answer)
    }

    private fun readSavedState(savedState: Bundle?): RatingContentSavedState? {
        if (savedState == null) {
            return null
        }

        // On API 33 and later the typed getParcelable is used. Older versions use the deprecated
        // untyped call with a safe cast, which yields null for a missing or mismatched value.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(
                "SAVED_STATE",
                RatingContentSavedState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>("SAVED_STATE") as? RatingContentSavedState
        }
    }

    companion object {
        private const val HORIZONTAL_ITEM_COUNT_THRESHOLD = 5
    }
}
