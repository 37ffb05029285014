package net.quamera.customer.activities.accountdeletion

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.accountdeletion.AccountDeletionPollViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.MockedPollHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * [AccountDeletionPollPreviewProvider] class provides preview data for the account deletion poll
 */
internal class AccountDeletionPollPreviewProvider : BasePreviewProvider<AccountDeletionPollViewModel>() {

    /**
     * Each entry is a separate preview state, in this order. In the last one the option is clicked
     * before its text is set, so the text belongs to a selected option.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AccountDeletionPollViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        // default poll state (no selection, no description)
        prepareAndStartViewModel(factory),
        // custom description, first predefined option selected
        prepareAndStartViewModel(
            factory,
            customDescription = "This is a custom description.",
            block = { viewModel ->
                viewModel.onChoiceClicked(viewModel.choices.value.first())
            },
        ),
        // the last option selected, with some custom text filled in
        prepareAndStartViewModel(
            factory,
            block = { viewModel ->
                viewModel.onChoiceClicked(viewModel.choices.value.last())
                viewModel.onChoiceCustomTextChanged(
                    choice = viewModel.choices.value.last(),
                    text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                )
            },
        ),
    )

    private fun prepareAndStartViewModel(
        factory: CommonPreviewProvider<AccountDeletionPollViewModel, Resolvers>.MockedViewModelSupplierFactory,
        customDescription: String? = null,
        block: (AccountDeletionPollViewModel) -> Unit = {},
    ): @Composable () -> AccountDeletionPollViewModel = factory.getMockedViewModelSupplier(
        // The entry data fills choices from the mocked poll. The first() and last() calls in the
        // previews throw if that poll has no choices.
        entryDataObject = AccountDeletionPollViewModel.EntryDataObject(
            poll = MockedPollHelper.accountDeletionPoll,
            confirmationButtonText = CONFIRMATION_BUTTON_TEXT,
            customDescription = customDescription,
        ),
        // Runs on the started view model, letting each preview apply clicks and text on top of the
        // initial state.
        viewModelInit = { block(it) },
    )

    internal companion object {
        private const val CONFIRMATION_BUTTON_TEXT = "Delete account permanently"
    }
}
