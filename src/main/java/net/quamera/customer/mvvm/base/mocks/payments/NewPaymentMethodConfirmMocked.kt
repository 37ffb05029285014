/*
 * Supplies sample entry data for the new-payment-method confirmation view model; the getter builds
 * a new EntryDataObject on every access.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.mvvm.payments.NewPaymentMethodConfirmViewModel

object NewPaymentMethodConfirmMocked {

    val entryDataObject: NewPaymentMethodConfirmViewModel.EntryDataObject
        get() = NewPaymentMethodConfirmViewModel.EntryDataObject(
            "John Doe",
            "4444 3333 2222 1111",
            "737",
            5,
            23,
            "12345",
            null,
        )
}
