/*
 * Implements the payments AnalyticsResolver on top of the basic mock resolver, with every report
 * method left empty. Each call returns at once without recording, sending or checking its
 * arguments, so callers see no side effect and get nothing back.
 */
package net.quamera.customer.payments.logic.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockAnalyticsResolver
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipScreenName
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.payments.logic.resolvers.AnalyticsResolver

class MockAnalyticsResolver : BasicMockAnalyticsResolver(), AnalyticsResolver {

    /**
     * This overload is told apart by its screen name and nullable basket payment id, and it
     * ignores every argument.
     */
    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        screenName: StandaloneTipScreenName,
        appointmentId: Int,
        basketPaymentId: String?
    ) {
    }

    /**
     * Ignores the event, the screen and the nullable way of adding and provider name.
     */
    override fun reportMobilePaymentAction(
        eventAction: MobilePaymentEventAction,
        screenName: MobilePaymentScreenName,
        wayOfAdding: String?,
        providerName: String?
    ) {
    }

    /**
     * This second overload is told apart by its entrance path and tip details, and it ignores them
     * too.
     */
    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        entrancePath: StandaloneTipEntrancePath,
        selectedTipRow: String?,
        selectedTipAmount: Double?,
        paymentMethod: String,
        isCustomStafferPicture: Boolean,
        appointmentId: Int
    ) {
    }
}
