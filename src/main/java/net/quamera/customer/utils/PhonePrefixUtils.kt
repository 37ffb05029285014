package net.quamera.customer.utils

import net.quamera.customer.activities.PhonePrefixActivityOld
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import nq.c_2

object PhonePrefixUtils {

    /**
     * REFACTOR_PHONE_PREFIX_ACTIVITY chooses the new view-model screen or the old activity. Both
     * open with default entry data.
     */
    fun navigateToPhonePrefixActivity(
        navigator: c_2,
        externalToolsResolver: ExternalToolsResolver
    ) {
        navigator.navigateTo(
            destination =
                if (
                    externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_PHONE_PREFIX_ACTIVITY)
                ) {
                    PhonePrefixViewModel.EntryDataObject()
                } else {
                    PhonePrefixActivityOld.EntryDataObject()
                }
        )
    }
}
