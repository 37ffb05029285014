/*
 * Shows a screen that lists service questions from the view model, each with a text field for its
 * answer, and a confirm button below. The layout is a header with a back action, a scrolling list
 * that fills the spare height, then the button. Each edit is sent with the question's list
 * position to the view model, and the fields show the answers read back from serviceQuestions.
 * Confirm is handed to onConfirmClicked.
 */
package net.quamera.customer.activities.booking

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.booking.ServiceQuestionsViewModel

/**
 * The view model type is fixed by the base activity's type parameter, so both MainContent
 * overloads work with ServiceQuestionsViewModel.
 */
class ServiceQuestionsActivity : BaseComposeViewModelActivity<ServiceQuestionsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ServiceQuestionsPreviewProvider::class) viewModelSupplier: @Composable () -> ServiceQuestionsViewModel
    ) {
        // This preview-facing overload adds nothing and defers to the base, and the annotated
        // provider supplies the view model when it is previewed.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServiceQuestionsViewModel) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.service_details_leave),
                    back = ClickableItem.Show { backPressed() }
                )
            )

            // The weight of 1f gives the list all height the header and button leave, so the
            // button stays below the list while the list scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // The index is passed along so an edit can be matched to its question by position.
                itemsIndexed(
                    items = viewModel.serviceQuestions,
                ) { index, item ->
                    ServiceQuestionItem(index = index, question = item)
                }
            }

            PrimaryButton(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                onClick = { viewModel.onConfirmClicked() }
            )
        }
    }

    @Composable
    private fun ServiceQuestionItem(
        index: Int,
        question: ServiceQuestion
    ) {
        // The column animates size changes, so a question's block grows and shrinks smoothly when
        // its content's height changes.
        Column(modifier = Modifier.animateContentSize()) {
            // A null question text is shown as an empty line rather than failing.
            Text(
                text = question.question ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )

            // The field shows question.answer, null as empty, so typed text appears only after the
            // view model stores it and the list is read again.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    text = question.answer ?: "",
                    label = stringResource(R.string.your_answer),
                    onValueChange = { textFieldValue ->
                        viewModel.updateServiceQuestionAnswer(index, textFieldValue)
                    }
                ),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
