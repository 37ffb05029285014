/*
 * Opens the phone prefix picker. A feature flag, read again on every call, picks between the
 * view-model screen and the old activity.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.PhonePrefixActivityOld
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.shared.navigation.Navigator

object PhonePrefixUtils {

    fun navigateToPhonePrefixActivity(
        navigator: Navigator,
        externalToolsResolver: ExternalToolsResolver
    ) {
        // When REFACTOR_PHONE_PREFIX_ACTIVITY is on, the destination is the view model's entry
        // object, otherwise the old activity's. Both are built with default arguments.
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
