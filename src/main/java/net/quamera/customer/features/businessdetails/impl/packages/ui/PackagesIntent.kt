package net.quamera.customer.features.businessdetails.impl.packages.ui

/**
 * Only PackageClick carries data, the id of the clicked package.
 */
sealed interface PackagesIntent {
    /** Screen was opened. */
    data object ScreenOpen : PackagesIntent

    /** End of the list was reached by scrolling. */
    data object ListEndScrollReached : PackagesIntent

    /** Package card was clicked. */
    data class PackageClick(val packageId: Int) : PackagesIntent
}
