package net.quamera.customer.views.compose.businessdetails

/**
 * The service's price and duration beside its book button. discountedPrice is the original price
 * shown for a constant discount; omnibusPrice is the lowest earlier price, when there is one.
 */
data class BookButtonWithPriceParams(
    val price: String,
    val duration: String,
    val discountedPrice: String?,
    val omnibusPrice: String?,
    val onBookClicked: () -> Unit,
) {
    companion object
}
