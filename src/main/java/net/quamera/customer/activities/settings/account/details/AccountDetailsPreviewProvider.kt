/*
 * Yields two preview states for the account details screen. Each is a mocked
 * AccountDetailsViewModel supplier built from a sample Customer and a mocked requests resolver.
 * The first customer has only a phone number. The second also has name, email, gender and
 * birthday, and it replaces the localization helper resolver so its formatted birthday is fixed
 * text.
 */
package net.quamera.customer.activities.settings.account.details

import java.util.Calendar
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import kotlin.sequences.sequenceOf
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.AccountDetailsMocked
import net.quamera.customer.mvvm.settings.account.details.AccountDetailsViewModel

internal class AccountDetailsPreviewProvider : BasePreviewProvider<AccountDetailsViewModel>() {

    /**
     * Suppliers come out of the sequence in the order listed, with the phone-only customer first.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AccountDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = AccountDetailsViewModel.EntryDataObject(
                customer = Customer(
                    cellPhone = "+48 000 000 000"
                )
            ),
            requestsResolver = with(AccountDetailsMocked) {
                // The with block makes AccountDetailsMocked the receiver, so its
                // mockAccountDetailsRequest can be called on a fresh MockRequestsResolver; here it
                // is given an empty list, while the second state relies on the call's default
                // argument.
                MockRequestsResolver().mockAccountDetailsRequest(emptyList())
            }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = AccountDetailsViewModel.EntryDataObject(
                customer = Customer(
                    name = "Jane Doe",
                    cellPhone = "+1 (55) 5010 000 00",
                    email = "jane.doe@example.com",
                    gender = Gender.REFUSED,
                    birthday = "1990-01-01"
                )
            ),
            requestsResolver = with(AccountDetailsMocked) { MockRequestsResolver().mockAccountDetailsRequest() },
            // Returns a fixed birthday text regardless of the given date.
            localizationHelperResolver = object : MockLocalizationHelperResolver() {
                override fun formatBirthday(birthday: Calendar?): String = "Jun 1, 1990"
            },
        ),
    )

}
