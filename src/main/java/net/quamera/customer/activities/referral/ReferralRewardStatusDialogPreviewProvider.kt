/*
 * Builds the reward status dialog previews, one per reward status, from mocked entry data. Every
 * preview gets the same cache resolver with its config overridden, so the previews differ only in
 * the status passed to the mocked entry data.
 */
package net.quamera.customer.activities.referral

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.ReferralRewardStatus
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.referral.ReferralRewardStatusDialogMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.referral.ReferralRewardStatusDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReferralRewardStatusDialogPreviewProvider :
    BasePreviewProvider<ReferralRewardStatusDialogViewModel>() {

    /**
     * Each item in the sequence is a composable lambda that returns a view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReferralRewardStatusDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReferralRewardStatusDialogViewModel> {
        // One instance of this anonymous MockCacheResolver subclass is built per provideValues
        // call and passed to all three suppliers, so they share it.
        val mockedCacheResolver = object : MockCacheResolver() {
            // The config is fixed whatever withoutCheck is, so any config-based text stays the
            // same across previews.
            override fun getConfig(withoutCheck: Boolean): Config = Config()
        }

        // The sequence order sets the preview order: PENDING, then PAYING, then RECEIVED. Each
        // supplier pairs one status with the shared resolver.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ReferralRewardStatusDialogMocked.getEntryDataObject(ReferralRewardStatus.PENDING),
                cacheResolver = mockedCacheResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ReferralRewardStatusDialogMocked.getEntryDataObject(ReferralRewardStatus.PAYING),
                cacheResolver = mockedCacheResolver,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = ReferralRewardStatusDialogMocked.getEntryDataObject(ReferralRewardStatus.RECEIVED),
                cacheResolver = mockedCacheResolver,
            ),
        )
    }
}
