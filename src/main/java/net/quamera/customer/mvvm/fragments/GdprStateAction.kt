/*
 * Chooses between two continuations: it runs onGdprFirstRun when isGDPRFirstRun reports true for
 * the view model, otherwise onContinue.
 */
package net.quamera.customer.mvvm.fragments

private class GdprStateAction(
    private val onGdprFirstRun: () -> Unit,
    private val onContinue: () -> Unit,
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        if (isGDPRFirstRun(viewModel)) {
            onGdprFirstRun.invoke()
        } else {
            onContinue.invoke()
        }
    }
}
