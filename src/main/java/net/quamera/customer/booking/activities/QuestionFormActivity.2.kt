package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.QuestionFormViewModel
import net.quamera.customer.lib.data.cust.ServiceQuestion

class QuestionFormActivity : BaseActivity<QuestionFormViewModel>() {

    /**
     * This overload takes a supplier so previews can inject a view model through
     * QuestionFormPreviewProvider; it defers entirely to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuestionFormPreviewProvider::class) viewModelSupplier: @Composable () -> QuestionFormViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuestionFormViewModel) {
        // Collection pauses while the activity is below STARTED, and each new state recomposes the
        // form with the latest questions.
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
            // Skip goes to the view model, while the back icon calls the activity's own back
            // handling.
            Header(
                headerParams = HeaderParams.createComplex(
                    title = stringResource(R.string.booking_service_questions_title),
                    subtitle = stringResource(R.string.booking_service_questions_description),
                    leftActionButton = ClickableContent(
                        content = IconParams(R.drawable.control_back),
                        onClick = ::backPressed
                    ),
                    rightActionButton = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            label = stringResource(R.string.skip),
                        ),
                        onClick = onSkipClicked,
                    )
                )
            )

            // The weight gives the list only the height left after the header and button, so long
            // forms scroll inside it and the continue button stays on screen.
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                modifier = Modifier
                    .weight(1f),
            ) {
                // The answer is reported by its position in this list, so the index only
                // identifies the right question while the list order matches the one the view
                // model updates.
                itemsIndexed(questions) { index, question ->
                    QuestionItem(question = question) { answer ->
                        onAnswerChanged.invoke(index, answer)
                    }
                }
            }

            PrimaryButton(
                label = stringResource(R.string.continue_label),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                onClick = onContinueClicked,
            )

        }
    }
}
