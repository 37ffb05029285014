/*
 * Supplies one fixed card-entry object for the new payment method confirmation view model, with a
 * two-digit expiry year and a null year format.
 */
package net.quamera.customer.mvvm.base.mocks.entrydataobjects

import net.quamera.customer.mvvm.mobilepayments.NewPaymentMethodConfirmViewModel

object NewPaymentMethodConfirmMocked {

    fun getEntryDataObject() = NewPaymentMethodConfirmViewModel.EntryDataObject(
        holderName = "John Doe",
        cardNumber = "4444 3333 2222 1111",
        securityNumber = "737",
        expirationMonth = 5,
        expirationYear = 23,
        zipCode = "12345",
        expirationYearFormat = null,

        )
}
