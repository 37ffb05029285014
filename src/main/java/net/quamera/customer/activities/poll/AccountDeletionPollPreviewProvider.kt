/*
 * Supplies three preview states of the poll view model for an account-deletion screen. Each state
 * is built through the factory's mocked supplier and started with the mocked default poll and a
 * fixed title. A block of choice interactions can then be applied to it. The three states are:
 * untouched with no description, first choice picked with a custom description, and last choice
 * picked with long custom text typed in.
 */
package net.quamera.customer.activities.poll

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.poll.PollMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.poll.PollViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AccountDeletionPollPreviewProvider : BasePreviewProvider<PollViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<PollViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            prepareAndStartViewModel(factory),
            prepareAndStartViewModel(factory, "This is a custom description.") {
                // first() and last() throw if choices is empty, so these states depend on the
                // mocked poll having choices.
                onChoiceClicked(choices.value.first())
            },
            prepareAndStartViewModel(factory, block = {
                onChoiceClicked(choices.value.last())
                onChoiceCustomTextChanged(
                    choices.value.last(),
                    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
                )
            })
        )

    /**
     * Defaults give the plain state: a null description and a block that does nothing.
     */
    private fun prepareAndStartViewModel(
        factory: CommonPreviewProvider<PollViewModel, Resolvers>.MockedViewModelSupplierFactory,
        customDescription: String? = null,
        block: PollViewModel.() -> Unit = {},
    ) = factory.getMockedViewModelSupplier {
        start(
            PollViewModel.EntryDataObject(
                poll = PollMocked.defaultPoll,
                pollTitle = "Delete account permanently",
                pollDescription = customDescription
            )
        )

        // The block runs only after start, so its choice calls act on an already started view
        // model.
        block()
    }
}
