/*
 * Renders a form where the customer answers a list of service questions, then skips or continues.
 * The activity collects the view model's UI state and passes its questions list into
 * QuestionFormContent. Each edit is routed back to the view model by position, so the screen holds
 * no answer state of its own. Skip, Continue and answer edits go straight to view model methods,
 * and back goes to backPressed.
 */
package net.quamera.customer.booking.activities

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.QuestionFormViewModel
import net.quamera.customer.lib.data.cust.ServiceQuestion

/**
 * Answer cap in characters, handed to TextFieldBasic as maxLength.
 */
private const val ANSWER_MAX_LENGTH = 300

/**
 * Shows one question over its answer field, with a null question or answer shown as an empty
 * string. The field displays serviceQuestion.answer, so typed text only appears once the caller
 * feeds back an updated question.
 */
@Composable
private fun QuestionItem(
    serviceQuestion: ServiceQuestion,
    onAnswerChanged: (String) -> Unit,
) {
    // Animates height changes, such as a multi-line answer growing as it wraps.
    Column(Modifier.animateContentSize()) {
        Text(
            text = serviceQuestion.question.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = serviceQuestion.answer.orEmpty(),
                label = stringResource(R.string.booking_provider_discovery_poll_textfield_placeholder),
                singleLine = false,
                onValueChange = onAnswerChanged,
                maxLength = ANSWER_MAX_LENGTH,
            ),
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}

class QuestionFormActivity : BaseActivity<QuestionFormViewModel>() {

    /**
     * Preview entry point: the annotation lets preview tools feed suppliers from
     * QuestionFormPreviewProvider, and the call hands them to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuestionFormPreviewProvider::class) viewModelSupplier: @Composable () -> QuestionFormViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuestionFormViewModel) {
        // Lifecycle-aware collection stops while the screen is not at least started, and each new
        // state recomposes this function with the latest questions.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        val questions = uiState.value.questions

        QuestionFormContent(
            questions = questions,
            onSkipClicked = viewModel::onSkipClicked,
            onContinueClicked = viewModel::onContinueClicked,
            onAnswerChanged = viewModel::updateServiceQuestionAnswer
        )

    }

    @Composable
    private fun QuestionFormContent(
        questions: List<ServiceQuestion>,
        onSkipClicked: () -> Unit,
        onContinueClicked: () -> Unit,
        onAnswerChanged: (index: Int, answer: String) -> Unit,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = getDefaultRootModifier(),
        ) {
            // The back icon calls backPressed, and the Skip button in the header calls
            // onSkipClicked.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.booking_service_questions_title),
                    description = stringResource(R.string.booking_service_questions_description),
                    leftIcon = ClickableContent(
                        content = IconParams(R.drawable.control_back),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.skip),
                        ),
                        onClick = onSkipClicked,
                    )
                )
            )

            // The weight(1f) modifier gives the list all the height left after the header and
            // button, keeping Continue pinned at the bottom while the questions scroll.
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                modifier = Modifier
                    .weight(1f),
            ) {
                // The position is sent with each edit so the view model knows which question
                // changed; typing in the third item calls onAnswerChanged(2, text).
                itemsIndexed(questions) { index, question ->
                    QuestionItem(serviceQuestion = question) { answer ->
                        onAnswerChanged.invoke(index, answer)
                    }
                }
            }

            PrimaryButton(
                text = stringResource(R.string.continue_label),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                onClick = onContinueClicked,
            )

        }
    }
}
