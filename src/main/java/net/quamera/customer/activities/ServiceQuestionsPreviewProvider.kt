/*
 * Gives previews one mocked ServiceQuestionsViewModel, built from entry data that holds three
 * questions.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.mvvm.ServiceQuestionsViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider

private class ServiceQuestionsPreviewProvider : BasePreviewProvider<ServiceQuestionsViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ServiceQuestionsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ServiceQuestionsViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                // Two default-constructed questions surround one with an explicit question and
                // answer, so the preview shows both kinds of item together.
                ServiceQuestionsViewModel.EntryDataObject(
                    serviceQuestions = listOf(
                        ServiceQuestion(),
                        ServiceQuestion(question = "Question?", answer = "Answer"),
                        ServiceQuestion()
                    )
                )
            }
        )
}
