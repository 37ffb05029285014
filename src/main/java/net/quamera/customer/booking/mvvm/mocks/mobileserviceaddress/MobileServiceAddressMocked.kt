/*
 * Builds a sample Warsaw customer with fixed coordinates and street, letting callers override or
 * null out the apartment number and zip code.
 */
package net.quamera.customer.booking.mvvm.mocks.mobileserviceaddress

import net.quamera.customer.lib.data.cust.Customer

object MobileServiceAddressMocked {
    fun getCustomer(
        apartmentNumber: String? = "Apt 2",
        zipCode: String? = "00-838",
    ) = Customer(
        latitude = 52.0,
        longitude = 21.0,
        addressLine1 = "Example Street 12",
        apartmentNumber = apartmentNumber,
        city = "Warsaw",
        zipCode = zipCode,
    )
}
