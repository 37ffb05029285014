/*
 * Declares the analytics reporting contract for payment flows, extending the basic resolver with
 * mobile-payment and standalone-tip events that take typed action and screen or entrance enums
 * plus nullable context fields.
 */
package net.quamera.customer.payments.logic.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipScreenName
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName

interface AnalyticsResolver : BasicAnalyticsResolver {

    /**
     * Only providerName has a default (null), so callers may omit it, while wayOfAdding must
     * always be passed, even when null.
     */
    fun reportMobilePaymentAction(
        eventAction: MobilePaymentEventAction,
        screenName: MobilePaymentScreenName,
        wayOfAdding: String?,
        providerName: String? = null,
    )

    /**
     * This overload is keyed by an entrance path and carries the tip row and amount (both
     * nullable), a required payment method, a picture flag and the appointment id.
     */
    fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        entrancePath: StandaloneTipEntrancePath,
        selectedTipRow: String?,
        selectedTipAmount: Double?,
        paymentMethod: String,
        isCustomStafferPicture: Boolean,
        appointmentId: Int,
    )

    /**
     * This overload is chosen over the other by its StandaloneTipScreenName argument, and
     * basketPaymentId may be null.
     */
    fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        screenName: StandaloneTipScreenName,
        appointmentId: Int,
        basketPaymentId: String?,
    )
}
