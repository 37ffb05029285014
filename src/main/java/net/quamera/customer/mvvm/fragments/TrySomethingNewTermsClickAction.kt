/*
 * Callback forwarding a tap to the view model's try-something-new terms handler.
 */
package net.quamera.customer.mvvm.fragments

internal class TrySomethingNewTermsClickAction(
    private val receiver: MyQuameraViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.onTrySomethingNewTermsClick()
    }
}
