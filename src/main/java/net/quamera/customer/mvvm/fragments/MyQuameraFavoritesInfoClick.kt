/*
 * Forwards a favorites-and-visited info button click to the view model.
 */
package net.quamera.customer.mvvm.fragments

internal class MyQuameraFavoritesInfoClick(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onFavoritesAndVisitedInfoButtonClicked()
    }
}
