/*
 * Turns mobile-payment and standalone-tip actions into analytics events sent only to Firebase.
 * Each method starts from createFirebaseEventProperties with a screen name and action, adds its
 * own attributes, and then hands them to the inherited sendEvent with a single-element FIREBASE
 * destination list. The cached account supplies the email on mobile-payment events. The cache
 * resolver is also passed to BasicEventUtils to form the prefixed appointment id on tip events.
 */
package net.quamera.customer.payments.android.resolvers

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipScreenName
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventAction
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentScreenName
import net.quamera.customer.payments.logic.resolvers.AnalyticsResolver

/**
 * analyticsHelper goes only to the base class, which does the sending. cacheResolver is kept for
 * account and id lookups at report time, so each event reflects the cache as it is when the event
 * fires.
 */
class RealAnalyticsResolver(
    private val cacheResolver: BasicCacheResolver,
    analyticsHelper: AnalyticsHelper,
) : BasicRealAnalyticsResolver(analyticsHelper), AnalyticsResolver {

    override fun reportMobilePaymentAction(
        eventAction: MobilePaymentEventAction,
        screenName: MobilePaymentScreenName,
        wayOfAdding: String?,
        providerName: String?,
    ) {

        val attributes = createFirebaseEventProperties(screenName, eventAction)

        // email is set only when there is a logged-in account with a non-null email that
        // StringUtils.letNotEmpty passes to its block; otherwise the key is absent.
        cacheResolver.loggedInAccount?.email?.let { email -> StringUtils.letNotEmpty(email) { attributes["email"] = it } }
        // Provider name and way of adding go through putIfNotNull, so a null argument leaves its
        // key out rather than storing null.
        attributes.putIfNotNull(key = "provider_name", value = providerName)
        attributes.putIfNotNull(key = "way_of_adding", value = wayOfAdding)

        sendEvent(
            AnalyticsConstants.Event.MOBILE_PAYMENT_ACTION,
            attributes,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        entrancePath: StandaloneTipEntrancePath,
        selectedTipRow: String?,
        selectedTipAmount: Double?,
        paymentMethod: String,
        isCustomStafferPicture: Boolean,
        appointmentId: Int,
    ) {

        // Copying into a MutableMap with Any? values lets nullable arguments such as
        // selectedTipRow be put directly. entrance_path is added at creation, alongside the screen
        // and action.
        val attributes = createFirebaseEventProperties(
            StandaloneTipScreenName.STANDALONE_TIP_MAIN,
            eventAction,
            "entrance_path" to entrancePath,
        ).toMutableMap<String, Any?>()

        val appointmentIdWithPrefix = BasicEventUtils.getIdWithPrefix(
            id = appointmentId,
            cacheResolver = cacheResolver,
        )

        with(attributes) {
            // tip_row is stored even when null, whereas tip_amount is added only when a value is
            // given.
            put("tip_row", selectedTipRow)
            selectedTipAmount?.let { put("tip_amount", it) }
            put("payment_method", paymentMethod)
            put("is_custom_staffer_picture", isCustomStafferPicture)
            put("appointment_id", appointmentIdWithPrefix)
        }

        sendEvent(
            AnalyticsConstants.Event.STANDALONE_TIP_ACTION,
            attributes,
            listOf(EventDestinationType.FIREBASE),
        )
    }

    /**
     * This overload lets the caller pick the screen and carries a basket payment id instead of tip
     * details. basket_payment_id is put even when null.
     */
    override fun reportStandaloneTipAction(
        eventAction: StandaloneTipEventAction,
        screenName: StandaloneTipScreenName,
        appointmentId: Int,
        basketPaymentId: String?
    ) {
        val attributes = createFirebaseEventProperties(screenName, eventAction).toMutableMap<String, Any?>()
        val appointmentIdWithPrefix = BasicEventUtils.getIdWithPrefix(
            id = appointmentId,
            cacheResolver = cacheResolver,
        )

        attributes.put("appointment_id", appointmentIdWithPrefix)
        attributes.put("basket_payment_id", basketPaymentId)

        sendEvent(
            AnalyticsConstants.Event.STANDALONE_TIP_ACTION,
            attributes,
            listOf(EventDestinationType.FIREBASE),
        )
    }
}
