package net.quamera.customer.mvvm.fragments

/**
 * Banner click handler that calls the same view model method as QuameraClubNewParamsBannerAction.
 */
internal class QuameraClubBannerAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onQuameraClubBannerClicked()
    }
}
