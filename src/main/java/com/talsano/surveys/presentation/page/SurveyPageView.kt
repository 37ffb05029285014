/*
 * Shows one survey page inside a card: a header, a RecyclerView of questions, and a disclaimer,
 * submit button and footer. If the inflated layout has a wrapper, those three sit in fixed views
 * below the list; if it has none, they are added as rows at the end of the list. The constructor
 * inflates the layout, sets up insets, forwards child clicks to the public callback properties and
 * turns on scroll-on-focus. inject must run before bindData because it creates the adapter.
 * bindData then sizes the card, fills the header and submits list items, and updateValidationState
 * sends later validation changes to the submit view or the adapter.
 */
package com.talsano.surveys.presentation.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.base.micro.adjustCardHeightToPresentationStyle
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSubmitView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter
import com.talsano.surveys.presentation.widget.MicroSurveyHeader
import com.talsano.surveys.presentation.widget.SubmitViewConfiguration
import com.talsano.surveys.presentation.widget.SubmitViewState
import com.talsano.surveys.presentation.widget.SurveyHeaderBindingData
import com.talsano.surveys.presentation.widget.create
import com.talsano.surveys.utils.ScreenUtils
import com.talsano.surveys.utils.TalsanoViewUtils
import com.talsano.surveys.utils.extensions.setupScrollOnInputFocus

internal class SurveyPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {
    private val cardView: CardView
    private val containerView: ViewGroup
    private val surveyHeaderView: MicroSurveyHeader
    private val recyclerView: RecyclerView
    /**
     * Nullable because the wrapper id may be missing from the inflated layout. Whether it is null
     * decides the layout mode for the whole class.
     */
    private val wrapperView: ViewGroup?
    private val disclaimerView: MicroDisclaimerView?
    private val submitView: MicroSubmitView?
    private val footerView: MicroSurveyFooter?

    // The landscape layout has no wrapper; disclaimer, submit and footer are then rendered as list items.
    private val isLandscape: Boolean get() = wrapperView == null
    /**
     * Assigned by bindData. The list disclaimer toggle replaces it with a copy carrying the new
     * checkbox value, and bindSubmitState reads its submit configuration.
     */
    private lateinit var bindingData: BindingData

    private lateinit var adapter: SurveyPageAdapter
    /**
     * updateValidationState returns early on an equal state, so only changes from this starting
     * value are pushed to the views.
     */
    private var validationState = QuestionValidationState(true, false)
    private var isFooterEnabled = false
    private var isKeyboardVisible = false
    /**
     * Null means no layout manager has been installed yet, so the first updateLayoutManager call
     * always sets one, because neither true nor false equals null.
     */
    private var isUsingCenteringLayout: Boolean? = null

    /**
     * Public callbacks filled in by the owner. Clicks from the header, the fixed views and the
     * adapter rows are forwarded to them; a null callback makes the click do nothing.
     */
    var onCloseSurveyClick: (() -> Unit)? = null
    var onLanguageSelected: ((String) -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onSubmitClick: (() -> Unit)? = null
    var onDisclaimerToggle: ((Boolean) -> Unit)? = null
    var onPoweredByClick: (() -> Unit)? = null

    init {
        // Inflates into this FrameLayout, so the lookups below search the page's own views.
        val rootView = inflate(context, R.layout.view_micro_survey_page, this)
        cardView = rootView.findViewById(R.id.view_micro_survey_page_card)
        containerView = rootView.findViewById(R.id.view_micro_survey_page_container)
        surveyHeaderView = rootView.findViewById(R.id.view_micro_survey_page_survey_header)
        recyclerView = rootView.findViewById(R.id.view_micro_survey_page_recycler)
        // The wrapper, disclaimer, submit and footer lookups return null if the inflated layout
        // lacks those ids.
        wrapperView = rootView.findViewById(R.id.view_micro_survey_page_wrapper)
        disclaimerView = rootView.findViewById(R.id.view_micro_survey_page_disclaimer)
        submitView = rootView.findViewById(R.id.view_micro_survey_page_submit)
        footerView = rootView.findViewById(R.id.view_micro_survey_page_footer)

        setupContentWindowInsets()
        setupListeners()
        configureAutoScrollToInputs()
    }

    private fun setupContentWindowInsets() {
        // The lambda is passed along rather than evaluated now, so disclaimer visibility set later
        // in bindDisclaimerState can still change the padding decision.
        TalsanoViewUtils.applySafeContentPaddings(containerView) {
            shouldKeepButtonsAboveKeyboard()
        }

        // This branch runs only when the wrapper exists, which is what makes the wrapperView!!
        // unwrap hold. footerView is unwrapped with !! here too.
        if (!isLandscape) {
            TalsanoViewUtils.applyKeyboardMargin(
                wrapperView!!,
                listOfNotNull(disclaimerView, submitView, footerView)
            ) {
                shouldKeepButtonsAboveKeyboard()
            }
            observeKeyboardVisibility(footerView!!)
        }
    }

    private fun shouldKeepButtonsAboveKeyboard(): Boolean {
        // Example: on a tall screen with the disclaimer hidden this returns true; if the
        // disclaimer is visible, or the screen is not tall, it returns false.
        return ScreenUtils.isTallScreen(resources) && !(disclaimerView?.isVisible == true)
    }

    private fun observeKeyboardVisibility(view: View) {
        // The IME inset's bottom is greater than zero while the keyboard is shown. The insets are
        // returned unchanged so the rest of inset handling still receives them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            isKeyboardVisible = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
            bindFooterVisibility()
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun setupListeners() {
        // The debouncing listener filters repeated taps on the close button before
        // onCloseSurveyClick is invoked.
        surveyHeaderView.setOnCloseButtonListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                onCloseSurveyClick?.invoke()
            }
        })
        surveyHeaderView.setOnLanguageSelected { langCode -> onLanguageSelected?.invoke(langCode) }
        submitView?.onSubmitClick = { onSubmitClick?.invoke() }
        submitView?.onBackClick = { onBackClick?.invoke() }
        footerView?.onPoweredByClick = { onPoweredByClick?.invoke() }
        // Reads isChecked at the moment of the toggle, so the callback receives the checkbox's
        // current state.
        disclaimerView?.onCheckboxToggle = {
            onDisclaimerToggle?.invoke(disclaimerView.isChecked)
        }
    }

    private fun configureAutoScrollToInputs() {
        recyclerView.setupScrollOnInputFocus()
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        // mutate() gives this view its own drawable, so the tint does not spread to other users of
        // the same drawable. SRC_IN recolors the drawable's shape with the scheme's background
        // color.
        containerView.background.mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorScheme.background, BlendModeCompat.SRC_IN)

        surveyHeaderView.inject(viewDependencies, colorScheme)
        disclaimerView?.inject(viewDependencies, colorScheme)
        submitView?.inject(viewDependencies, colorScheme)
        footerView?.inject(colorScheme)

        adapter = SurveyPageAdapter(viewDependencies, colorScheme)
        // Handles disclaimer rows in list mode. It keeps bindingData's disclaimerAccepted in step
        // with the checkbox before notifying the owner.
        adapter.onDisclaimerToggle = { checked ->
            bindingData = bindingData.copy(disclaimerAccepted = checked)
            onDisclaimerToggle?.invoke(checked)
        }
        // Turns off item change animations when lists are resubmitted or submit rows are updated.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    fun bindData(data: BindingData) {
        bindingData = data
        bindCardView(data)
        bindSurveyHeader(data)
        bindContent(data)
    }

    private fun bindCardView(data: BindingData) {
        // Any page that is not full screen is treated as a popup when sizing the card and applying
        // its margins.
        val isPopup = !data.isFullScreen
        adjustCardHeightToPresentationStyle(cardView, isPopup)
        TalsanoViewUtils.applySafeCardMargins(cardView, isPopup)
    }

    private fun bindSurveyHeader(data: BindingData) {
        surveyHeaderView.bindData(data.surveyHeaderBindingData)
    }

    private fun bindContent(data: BindingData) {
        // In list mode the submit, back and powered-by clicks come from adapter rows, so their
        // forwarders are attached to the adapter on every bind.
        if (isLandscape) {
            adapter.onSubmitClick = { onSubmitClick?.invoke() }
            adapter.onBackClick = { onBackClick?.invoke() }
            adapter.onPoweredByClick = { onPoweredByClick?.invoke() }
        } else {
            bindDisclaimerState(data)
            bindFooterState(data)
            bindSubmitState()
        }

        updateLayoutManager(data.isFullScreen)

        // Drops focus from any focused input before the list items are replaced.
        recyclerView.clearFocus()
        adapter.submitList(buildPageItems(data))
    }

    private fun bindDisclaimerState(data: BindingData) {
        val disclaimerSettings = data.disclaimerSettings
        if (disclaimerSettings == null) {
            disclaimerView?.isVisible = false
            return
        }

        disclaimerView?.isVisible = true
        disclaimerView?.bindData(
            MicroDisclaimerView.BindingData(
                disclaimerSettings
            ), bundleOf(
                "IS_DISCLAIMER_CHECKBOX_CHECKED" to data.disclaimerAccepted
            )
        )
    }

    private fun bindFooterState(data: BindingData) {
        isFooterEnabled = data.isFooterVisible
        bindFooterVisibility()
    }

    private fun bindFooterVisibility() {
        // Example: footer enabled, keyboard shown, tall screen and no disclaimer gives hidden. The
        // same case on a short screen gives visible, because the buttons are not being kept above
        // the keyboard.
        footerView?.isVisible = isFooterEnabled && !(isKeyboardVisible && shouldKeepButtonsAboveKeyboard())
    }

    private fun updateLayoutManager(isFullScreen: Boolean) {
        // The centering manager is used only when there is no wrapper and the page is full screen.
        val shouldUseCenterLayout = isLandscape && isFullScreen
        // Setting a new layout manager rebuilds the list layout, so it is replaced only when the
        // mode actually changes.
        if (shouldUseCenterLayout == isUsingCenteringLayout) return
        isUsingCenteringLayout = shouldUseCenterLayout
        recyclerView.layoutManager = if (shouldUseCenterLayout) {
            // The predicate tells the manager which positions hold questions, which is what it
            // uses when centering.
            CenteringLinearLayoutManager(context) { position ->
                adapter.isQuestionPosition(position)
            }
        } else {
            LinearLayoutManager(context)
        }
    }

    /**
     * In list mode the order is questions, then the disclaimer if configured, then submit, then
     * the footer if visible. Example: 3 questions with a disclaimer and a visible footer gives 6
     * items. With a wrapper, only the question items are returned.
     */
    private fun buildPageItems(data: BindingData): List<PageItem> {
        val questions = data.questionViewModels.map { PageItem.Question(it) }
        if (!isLandscape) {
            return questions
        }

        val elements = questions.toMutableList<PageItem>()
        data.disclaimerSettings?.let { disclaimer ->
            elements.add(PageItem.Disclaimer(disclaimer, data.disclaimerAccepted))
        }
        elements.add(PageItem.Submit(data.submitViewConfig, validationState))
        if (data.isFooterVisible) elements.add(PageItem.Footer)
        return elements
    }

    private fun bindSubmitState() {
        // Combines the configuration from the latest bindData with the current validation state.
        val submitViewState = SubmitViewState.create(bindingData.submitViewConfig, validationState)
        submitView?.state = submitViewState
    }

    fun updateValidationState(state: QuestionValidationState) {
        if (validationState == state) return
        validationState = state
        // In list mode the submit row lives in the adapter, so the state goes there instead of to
        // the fixed submit view.
        if (isLandscape) {
            adapter.updateSubmitValidationState(state)
        } else {
            bindSubmitState()
        }
    }

    /**
     * Everything bindData needs for one page. disclaimerSettings null means no disclaimer view or
     * row is shown.
     */
    data class BindingData(
        val surveyHeaderBindingData: SurveyHeaderBindingData,
        val submitViewConfig: SubmitViewConfiguration,
        val isFooterVisible: Boolean,
        val isFullScreen: Boolean,
        val questionViewModels: List<QuestionViewModel>,
        val disclaimerSettings: DisclaimerSettings?,
        val disclaimerAccepted: Boolean,
    )
}
