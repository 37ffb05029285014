/*
 * Callback passing a latitude and longitude pair unchanged to the view model's checkCountry.
 */
package net.quamera.customer.mvvm.fragments

private class MyQuameraCountryCheck(
    private val viewModel: MyQuameraViewModel
) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lon: Double) {
        viewModel.checkCountry(lat, lon)
    }
}
