/*
 * Shows a screen that lists service questions from the view model, each with a multi-line answer
 * field, and a confirm button at the bottom. Each question is drawn by ServiceQuestionItem with
 * its list index. Each text change goes back to the view model through updateServiceQuestionAnswer
 * with that index. The confirm button calls onConfirmClicked on the view model.
 */
package net.quamera.customer.activities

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
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.ServiceQuestionsViewModel

class ServiceQuestionsActivity : BaseComposeViewModelActivity<ServiceQuestionsViewModel>() {

    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> ServiceQuestionsViewModel
    ) {
        // Passes the supplier to the base implementation unchanged; the overload that takes a
        // resolved view model builds the layout.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: ServiceQuestionsViewModel
    ) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            ServiceDetailsTopBar(
                title = ServiceDetailsDefaults.title(
                    title = stringResource(R.string.service_details_leave),
                    subtitle = stringResource(R.string.service_details_leave_hint),
                    navigation = ServiceDetailsNavigation(onBackClick = { backPressed() })
                ),
            )

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // The index is passed down so each answer edit updates the entry at the same
                // position in serviceQuestions.
                itemsIndexed(viewModel.serviceQuestions) { index, serviceQuestion ->
                    ServiceQuestionItem(index, serviceQuestion)
                }
            }

            ConfirmButton(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                onClick = { viewModel.onConfirmClicked() }
            )
        }
    }

    @Composable
    fun ServiceQuestionItem(
        index: Int,
        serviceQuestion: ServiceQuestion
    ) {
        Column(
            modifier = Modifier.animateContentSize()
        ) {
            Text(
                serviceQuestion.question.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = AppThemeHolder.colors.onSurface,
                style = AppThemeHolder.typography.body1,
            )
            ServiceQuestionTextField(
                ServiceQuestionTextFieldState(
                    currentText = serviceQuestion.answer.orEmpty(),
                    hint = stringResource(R.string.your_answer),
                    singleLine = false,
                    onTextChanged = {
                        getViewModel().updateServiceQuestionAnswer(index, it)
                    }
                ),
                Modifier.padding(top = 8.dp)
            )
        }
    }
}
