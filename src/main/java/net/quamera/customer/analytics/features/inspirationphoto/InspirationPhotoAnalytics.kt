/*
 * Declares reporting calls for the inspiration photo upload and result screens; each takes an
 * action and business id, and results also take a match flag.
 */
package net.quamera.customer.analytics.features.inspirationphoto

import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction

interface InspirationPhotoAnalytics {

    fun reportUploadAction(
        eventAction: CustomerTemporaryActionEventAction,
        businessId: Int,
    )

    fun reportResultAction(
        eventAction: CustomerTemporaryActionEventAction,
        matchFlag: Boolean,
        businessId: Int,
    )
}
