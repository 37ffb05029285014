package net.quamera.customer.booking.mvvm.mocks.mobileserviceaddress

/**
 * Shared addresses, labels, and hint strings for tests and previews.
 */
object TestAddress {
    // Address parts + geocoder label
    const val STREET_MAIN = "Main Street"
    const val CITY_WARSAW = "Warsaw"
    /**
     * Same street as MobileServiceAddressMocked.getCustomer.
     */
    const val STREET_PROSTA = "Example Street 12"
    /**
     * Same as the default zipCode in MobileServiceAddressMocked.getCustomer.
     */
    const val POSTCODE_838 = "00-838"
    /**
     * Built from the constants above: "Example Street 12, Warsaw, 00-838".
     */
    const val GEO_LABEL = "$STREET_PROSTA, $CITY_WARSAW, $POSTCODE_838"

    // Search / hint filter inputs
    const val HINT_WROCLAW = "Wrocław"
    const val CITY_HINT_SINGLE = "W"
    const val CITY_HINT_PARTIAL = "War"
    const val POSTCODE_PARTIAL = "00"

    // Saved hints / fixtures
    const val LOC_ID_1 = "loc-1"
    const val POSTCODE_001 = "00-001"

    // Zip-only location id
    const val LOC_ID_ZIP = "zip-1"
}
