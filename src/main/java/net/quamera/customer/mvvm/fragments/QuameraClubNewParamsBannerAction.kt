package net.quamera.customer.mvvm.fragments

/**
 * Calls the same view model handler as QuameraClubBannerAction, so both banners behave identically.
 */
private class QuameraClubNewParamsBannerAction(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onQuameraClubBannerClicked()
    }
}
