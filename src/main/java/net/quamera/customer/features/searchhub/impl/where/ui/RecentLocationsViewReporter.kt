package net.quamera.customer.features.searchhub.impl.where.ui

import kotlin.jvm.internal.Ref
import net.quamera.customer.features.searchhub.api.where.model.LocationHint

/**
 * Reports the view as opened on the first emitted list of recent locations. The
 * [isViewOpenedReported] flag makes sure the report fires only once.
 */
internal fun WhereProcessor.reportRecentLocations(
    list: List<LocationHint>,
    isViewOpenedReported: Ref.BooleanRef,
) {
    if (!isViewOpenedReported.element) {
        // The flag is set before reporting, so later lists never report again. The caller's shared
        // ref keeps it across calls.
        isViewOpenedReported.element = true
        analytics.reportViewOpened(
            recentCount = list.size,
            source = null,
        )
    }
}
