/*
 * Builds preview states for the general settings screen through one local helper. The helper
 * varies which social-login ids the customer carries and whether the utils resolver reports
 * notifications as enabled. Each call gets a new requests resolver with the notifications request
 * mocked, and a cache resolver fixed to the en_US language.
 */
package net.quamera.customer.activities.settings

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.GeneralSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GeneralSettingsPreviewProvider : BasePreviewProvider<GeneralSettingsViewModel>() {

    /**
     * Declared as an extension on the supplier factory so it can call getMockedViewModelSupplier
     * directly. A true flag puts a fixed token string into the matching Customer id, and false
     * leaves that id null.
     */
    private fun CommonPreviewProvider<GeneralSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory.getMockedViewModel(
        withGoogleId: Boolean = false,
        withFacebookId: Boolean = false,
        notificationsEnabled: Boolean = true,
    ) = getMockedViewModelSupplier(
        entryDataObject = GeneralSettingsViewModel.EntryDataObject(
            customer = Customer(
                facebookId = if (withFacebookId) "facebookIdToken" else null,
                googleId = if (withGoogleId) "googleIdToken" else null,
            )
        ),
        requestsResolver = MockRequestsResolver().also {
            MockedBookingHelper.mockNotificationsRequest(
                it,
                nativePushNotifications = true,
                nativeEmailSettings = true
            )
        },
        cacheResolver = object : MockCacheResolver() {
            override val language: String = "en_US"
        },
        utilsResolver = object : MockUtilsResolver() {
            // Returns the helper's argument, so each variant's notification state comes from
            // notificationsEnabled.
            override fun areNotificationsEnabled(): Boolean = notificationsEnabled
        },
    )

    /**
     * The third variant keeps the default true for notificationsEnabled, so it differs from the
     * first only by having both social ids set.
     */
    override fun provideValues(factory: CommonPreviewProvider<GeneralSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModel(notificationsEnabled = true),
            factory.getMockedViewModel(withFacebookId = true, notificationsEnabled = false),
            factory.getMockedViewModel(withFacebookId = true, withGoogleId = true),
        )
}
