/*
 * Opens the report-content screen for an object type and id, either at once or only after going
 * through a login check, as a feature flag decides. Both paths end in the same navigateTo call
 * with a ReportContentViewModel entry object.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object ReportContentUtils {

    @JvmStatic
    fun safeStartActivity(activity: BaseActivity, type: ReportObjectType, objectId: Int) {
        // With this flag on, reporting needs no session and navigation happens immediately.
        if (activity.externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_REPORT_INAPPROPRIATE_WITHOUT_SESSION)) {
            startActivityInternal(
                activity = activity,
                objectType = type,
                objectId = objectId,
            )
        } else {
            // Otherwise navigation runs only inside the callback handed to LoggedUserUtils, so it
            // happens only if that helper invokes the callback.
            LoggedUserUtils.callForLoggedUserOrLoginFirst(
                activity = activity,
                callback = {
                    startActivityInternal(
                        activity = activity,
                        objectType = type,
                        objectId = objectId,
                    )
                },
            )
        }
    }

    private fun startActivityInternal(activity: BaseActivity, objectType: ReportObjectType, objectId: Int) {
        activity.navigateTo(
            ReportContentViewModel.EntryDataObject(
                type = objectType,
                id = objectId,
            )
        )
    }
}
