/*
 * Provides two mocked view-model suppliers for previews of the welcome screen, and each one starts
 * its view model with activity entry data. The first uses the factory's default resolvers and base
 * params. The second supplies an empty Config through the cache resolver, registers mocked
 * agreement requests, and pre-fills a phone number.
 */
package net.quamera.customer.activities.login.phone

import androidx.compose.runtime.Composable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.agreements.MockedAgreementsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PhoneLoginWelcomeActivityPreviewProvider :
    BasePreviewProvider<PhoneLoginWelcomeViewModel>() {

    /**
     * Both previews share this entry data, and the second copies it to change only the phone.
     */
    private val baseParams = PhoneLoginWelcomeViewModel.EntryDataObject.Activity(
        registrationPath = AnalyticsConstants.RegistrationPath.Other,
    )

    override fun provideValues(
        factory: CommonPreviewProvider<PhoneLoginWelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PhoneLoginWelcomeViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Starts the view model with the base params and no custom cache or request resolvers.
            start(
                data = baseParams,
            )
        },
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver(
                mockedConfig = Config(),
            ),
            requestsResolver = MockRequestsResolver()
                .apply {
                    // Registers the mocked agreement requests on this resolver; apply then returns
                    // the same resolver to the factory.
                    MockedAgreementsHelper.mockRequests(this)
                },
        ) {
            // Starting with a phone already set shows the screen's pre-filled state.
            start(
                data = baseParams.copy(
                    phone = "+48666777888",
                ),
            )
        },
    )
}
