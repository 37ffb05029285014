/*
 * Fills analytics event property maps from booking, appointment, payment, search and customer
 * data. Most helpers write keys into a map the caller owns, so several of them can be chained onto
 * one map before it is sent, and a later write of the same key replaces an earlier one. The
 * builders that return a map create a new LinkedHashMap, so keys keep their insertion order. Many
 * helpers leave a key out when its source is null or empty rather than writing a placeholder.
 * Prefixed ids and shared keys come from BasicAnalyticsUtils and BasicEventUtils, which are given
 * the passed BasicCacheResolver.
 */
package net.quamera.customer.utils.analytics

import java.io.Serializable

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils.putDeepLinkTrafficPropertiesIfNeeded
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.CustomerBookingStarted
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.AppointmentMeta
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.CustomerInfo
import net.quamera.customer.lib.data.cust.SortOrder
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.customer.lib.data.cust.notifications.MeetMeAgainPopUpNotification
import net.quamera.customer.lib.data.cust.pos.PosTransaction
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.payments.logic.data.PaymentMethod

/**
 * Holds no fields; all state lives in the maps and the cache resolver passed to each call.
 */
object AnalyticsUtils {

    /**
     * Leaves the prefixing of the id under Booking_Id to BasicAnalyticsUtils;
     * putPropertiesForPBAFinishPaymentEvent uses it for both single bookings and multibookings.
     */
    fun putBookingIdToProperties(properties: MutableMap<String, in Serializable>, bookingId: Int?, cacheResolver: BasicCacheResolver) {
        BasicAnalyticsUtils.putIdWithPrefixToProperties(properties, "Booking_Id", bookingId, cacheResolver)
    }

    /**
     * A null or empty name writes nothing, so any Service_Name already in the map is kept.
     */
    fun putServiceNameToProperties(properties: MutableMap<String, in Serializable>, serviceName: String?) {
        if(!serviceName.isNullOrEmpty()) {
            properties["Service_Name"] = serviceName
        }
    }

    /**
     * Only the first subbooking's service is used; an empty list or a null at any step of the
     * chain writes nothing.
     */
    fun putServiceNameToProperties(properties: MutableMap<String, in Serializable>, appointmentDetails: AppointmentDetails?) {
        appointmentDetails?.subbookings?.firstOrNull()?.service?.let { service ->
            service.name?.let { properties["Service_Name"] = it }
        }
    }

    /**
     * Reason is optional, but Status is written on every call, falling back to N/A when no code is
     * given.
     */
    fun putUpdateReasonAndStatusCodeToProperties(properties: MutableMap<String, in Serializable>, reason: String?, statusCode: Int?) {
        reason?.let {
            properties["Reason"] = it
        }
        properties["Status"] = statusCode?.toString() ?: "N/A"
    }

    /**
     * Extension on a map of non-null values: the three matched PaymentMethod subtypes get labels,
     * and any other subtype or null yields null, which is handed to putIfNotNull.
     */
    fun MutableMap<String, Any>.putPaymentMethodIfNotNull(paymentMethod: PaymentMethod?) {
        putIfNotNull("payment_method", when (paymentMethod) {
            is PaymentMethod.Card -> "Card"
            is PaymentMethod.Blik -> "BLIK"
            is PaymentMethod.GooglePay -> "Google_Pay"
            else -> null
        })
    }

    /**
     * The section type is written only alongside a non-null title, so the two keys appear together
     * or not at all; the flag chooses automatic or manual.
     */
    fun putCBSectionToProperties(
        properties: MutableMap<String, in Serializable>, cbSectionTitle: String?, isCBSectionTitleIsAutomatic: Boolean
    ) {
        cbSectionTitle?.let { sectionTitle ->
            properties["CB_section_title"] = sectionTitle
            properties["CB_section_type"] = if (isCBSectionTitleIsAutomatic) {
                "quamera_automatic"
            } else {
                "quamera_manual"
            }
        }
    }

    /**
     * Builds a new ordered map for registration events. A null registration path falls back to the
     * Other constant, while booking_source is stored even when null, so that key is present on
     * every call.
     */
    fun createPropertiesForCustomerRegistrationEvents(method: String,
                                                      registrationPath: String?,
                                                      bookingSource: String?,
                                                      cacheResolver: BasicCacheResolver): MutableMap<String, Any?> {
        val properties = LinkedHashMap<String, Any?>()
        properties["signup_method"] = method
        properties["registration_path"] = registrationPath ?: AnalyticsConstants.RegistrationPath.Other.value
        properties["booking_source"] = bookingSource
        properties.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver
        )
        return properties
    }

    /**
     * Writes nothing when the customer has no id, because the control-group check needs it. Name,
     * phone, gender and language are stored as they are, nulls included; marketing_agreement is
     * stored only when known.
     */
    fun putCustomerInfoToProperties(properties: MutableMap<String, in Any?>, user: Customer, marketingAgreement: Boolean?) {
        user.id?.let { userId ->
            val isControlUser = BasicAnalyticsUtils.isControlGroupId(userId)
            properties["control_group"] = isControlUser
            properties["first_name"] = user.firstName
            properties["last_name"] = user.lastName
            properties["phone"] = user.cellPhone
            properties["gender_code"] = user.gender
            properties["app_language"] = user.language
            marketingAgreement?.let { properties["marketing_agreement"] = it }
        }
    }

    /**
     * Does nothing for a null notification. Business id and primary category both come from the
     * notification's business; the service variant's name goes through the non-empty check of
     * putServiceNameToProperties.
     */
    fun putMeetMeAgainInfoToProperties(properties: MutableMap<String, in Serializable>,
                                       meetMeAgainPopUpNotification: MeetMeAgainPopUpNotification?,
                                       cacheResolver: BasicCacheResolver
    ) {
        meetMeAgainPopUpNotification?.let { meetMeAgainPopUpNotification ->
            BasicAnalyticsUtils.putBusinessIdToProperties(
                properties, meetMeAgainPopUpNotification.business, cacheResolver
            )
            BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(
                properties, meetMeAgainPopUpNotification.business, cacheResolver
            )
            meetMeAgainPopUpNotification.serviceVariant?.let { putServiceNameToProperties(properties, it.name) }
        }
    }

    /**
     * Fills the caller's map for the booking-created event in order: appointment data, then
     * appointment meta, then keys copied from eventProperties. Because later puts win, CB section
     * values from eventProperties replace any already present. Compared with the sibling builder
     * below, this one adds service, category and bookmark data but no business primary category.
     */
    fun createEventPropertiesForCBCreatedForCustomerSendToFirebase(
        properties: MutableMap<String, Any?>,
        appointmentDetails: AppointmentDetails?,
        appointmentMeta: AppointmentMeta?,
        eventProperties: Map<String, Serializable>?,
        cacheResolver: BasicCacheResolver
    ) {
        // Booking type comes from the subbooking count, and a null list counts as zero.
        appointmentDetails?.let { appointmentDetails ->
            appointmentDetails.subbookings.orEmpty().let { subbooking ->
                BasicAnalyticsUtils.putBookingTypeToProperties(properties, subbooking.size)
            }
            BasicAnalyticsUtils.putBeenThereBeforeToProperties(properties, appointmentDetails)
            properties.put(
                "appointment_id", BasicEventUtils.getIdWithPrefix(appointmentDetails.appointmentUid, cacheResolver = cacheResolver)
            )
            appointmentDetails.business?.let { business ->
                BasicAnalyticsUtils.putBusinessIdToProperties(
                    properties, business.id, cacheResolver
                )
            }

            // The ArrayList copies give concrete Serializable lists; subbookings without a service
            // or id are dropped, so a list can be shorter than the subbooking count.
            properties.put(
                "service_id",
                ArrayList(appointmentDetails.subbookings.orEmpty().mapNotNull { it.service?.serviceId?.toString() })
            )
            properties.put(
                "category_id",
                ArrayList(appointmentDetails.subbookings.orEmpty().mapNotNull { it.service?.serviceCategoryId})
            )
            properties.put(
                "subbooking_id",
                ArrayList(appointmentDetails.subbookings.orEmpty().mapNotNull {
                    // Subbookings for which getIdWithPrefix yields null are left out of the list.
                    BasicEventUtils.getIdWithPrefix(it.id, cacheResolver = cacheResolver)
                })
            )
            // bookmarked is added only for logged-in users; see
            // getBookmarkedFromCustomerInfoIfNeeded.
            properties.putBookmarkedToProperties(appointmentDetails.customerInfo, cacheResolver)
            appointmentDetails.subbookings?.let { subbookings ->
                properties.putPriceModifiersToProperties(subbookings)
            }
        }
        // Runs even when appointmentDetails is null, so meta keys can appear without any
        // appointment keys.
        putAppointmentMetaToProperties(properties, appointmentMeta)
        eventProperties?.let {
            eventProperties["CB_section_title"]?.let {
                properties["CB_section_title"] = it
            }
        }
        eventProperties?.let {
            eventProperties["CB_section_type"]?.let {
                properties["CB_section_type"] = it
            }
        }
        // The safe cast skips a booking_source of any other type instead of failing; a matching
        // one also brings in the deep-link traffic keys.
        eventProperties?.get("booking_source")?.let { it as? AnalyticsConstants.BookingSource }?.let { bookingSource ->
            properties["booking_source"] = bookingSource
            properties.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver
            )
        }
        eventProperties?.let {
            eventProperties["task_id"]?.let {
                properties["task_id"] = it
            }
        }
        eventProperties?.let {
            // A listing id that is not a String is passed on as null.
            eventProperties["listing_id"]?.let { listingId ->
                BasicAnalyticsUtils.putListingIdProperty(properties, listingId as? String)
            }
        }
    }

    /**
     * Sibling of the builder above: adds the business primary category but no service, category or
     * bookmark data. It copies booking_source from eventProperties whatever its type and adds no
     * deep-link traffic keys.
     */
    fun createEventPropertiesForCBCreatedForCustomerSendToAppsFlyer(properties: MutableMap<String, Any?>,
                                                                    appointmentDetails: AppointmentDetails?,
                                                                    appointmentMeta: AppointmentMeta?,
                                                                    eventProperties: Map<String, Serializable>?,
                                                                    cacheResolver: BasicCacheResolver) {
        appointmentDetails?.let { appointmentDetails ->
            appointmentDetails.subbookings.orEmpty().let { subbooking ->
                BasicAnalyticsUtils.putBookingTypeToProperties(properties, subbooking.size)
            }
            BasicAnalyticsUtils.putBeenThereBeforeToProperties(properties, appointmentDetails)
            properties.put(
                "appointment_id", BasicEventUtils.getIdWithPrefix(appointmentDetails.appointmentUid, cacheResolver = cacheResolver)
            )
            appointmentDetails.business?.let { business ->
                BasicAnalyticsUtils.putBusinessIdToProperties(
                    properties, business.id, cacheResolver
                )
                BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(
                    properties, business, cacheResolver
                )
            }
            properties.put(
                "subbooking_id",
                ArrayList(appointmentDetails.subbookings.orEmpty().mapNotNull {
                    BasicEventUtils.getIdWithPrefix(it.id, cacheResolver = cacheResolver)
                }))
            appointmentDetails.subbookings?.let { properties.putPriceModifiersToProperties(it) }
        }
        putAppointmentMetaToProperties(properties, appointmentMeta)
        eventProperties?.get("booking_source")?.let { bookingSource ->
            properties["booking_source"] = bookingSource
        }
    }

    /**
     * When meta is present, energy_booking is always written; booking_score is written only when
     * non-null.
     */
    private fun putAppointmentMetaToProperties(
        properties: MutableMap<String, Any?>, appointmentMeta: AppointmentMeta?
    ) {
        appointmentMeta?.let { appointmentMeta ->
            properties.put("energy_booking", appointmentMeta.isEnergyBooking)
            appointmentMeta.bookingScore?.let { bookingScore ->
                properties.put("booking_score", bookingScore)
            }
        }
    }

    fun updatePaymentMethodUsedInEventProperties(
        properties: MutableMap<String, Serializable>?
    ) {
        properties?.let {
            it["Payment_Method_Used"] = "Card"
        }
    }

    @JvmStatic
    fun createCustomerBookingStartedModel(
        businessId: Int?,
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentDetails: AppointmentDetails?,
        cacheResolver: BasicCacheResolver
    ): CustomerBookingStarted {

        return CustomerBookingStarted(
            businessId,
            appointmentDetails?.customerInfo?.recurring,
            cacheResolver.gender.toString(),
            ArrayList(appointmentDetails?.subbookings.orEmpty().mapNotNull { it.service?.serviceId }),
            bookingSource.value
        )
    }


    /**
     * Builds a new ordered map for booking-flow events. Shared business, source and section keys
     * come first, then Exact_Search, currency, recommendation and fees, then numbered
     * per-subbooking keys, and booking type last.
     */
    @JvmStatic
    fun putPropertiesForBookingEvents(
        bookingSource: AnalyticsConstants.BookingSource,
        exactSearch: Boolean,
        config: Config?,
        business: Business?,
        appointmentDetails: AppointmentDetails?,
        cancellationFee: Double?,
        prepayment: Double?,
        cbSectionTitle: String?,
        isCBSectionTitleIsAutomatic: Boolean,
        listingId: String? = null,
        cacheResolver: BasicCacheResolver
    ): MutableMap<String, Serializable?> {

        val properties = LinkedHashMap<String, Serializable?>()
        BasicAnalyticsUtils.putBusinessIdAndBusinessNameToProperties(properties, business, cacheResolver)
        // Stored as the BookingSource object itself, not its value as in
        // createCustomerBookingStartedModel.
        properties["booking_source"] = bookingSource
        BasicAnalyticsUtils.putBusinessPrimaryCategoryToProperties(properties, business, cacheResolver)
        putCBSectionToProperties(properties, cbSectionTitle, isCBSectionTitleIsAutomatic)
        BasicAnalyticsUtils.putBeenThereBeforeToProperties(properties, appointmentDetails)
        properties.putDeepLinkTrafficPropertiesIfNeeded(bookingSource, cacheResolver
        )
        BasicAnalyticsUtils.putPushTaskIdPropertyIfNeeded(
            bookingSource, properties, cacheResolver
        )
        BasicAnalyticsUtils.putListingIdProperty(properties, listingId)
        properties.put("Exact_Search", exactSearch)
        config?.getDefaultCurrency()?.let { properties["Currency"] = it.code }
        business?.let { properties["Recommended"] = it.isRecommended }
        // Zero or negative amounts leave CF_Value and PP_Value out, so the key is absent when
        // there is no fee or prepayment.
        cancellationFee?.let { if (DoubleUtils.isMoreThanZero(it)) { properties["CF_Value"] = it } }
        prepayment?.let { if (DoubleUtils.isMoreThanZero(it)) { properties["PP_Value"] = it } }
        // Keys are numbered from 1: the second subbooking writes Service_Id_2, Service_Name_2 and
        // so on. A subbooking without a service writes no numbered keys, which leaves a gap in the
        // numbering.
        appointmentDetails?.subbookings?.forEachIndexed { index, subbooking ->
            val subbookingIndex = index + 1
            val service = subbooking.service
            service?.let {
                properties["Service_Id_" + subbookingIndex] = service.serviceId
                properties["Service_Name_" + subbookingIndex] = service.name
                properties["UTT_Internal_Name_" + subbookingIndex] = service.treatmentInternalName
                // Service_Value is set only when the variant has a price, and is stored as text.
                if (service.variant?.price != null) {
                    properties["Service_Value_" + subbookingIndex] = service.variant?.price?.toString()
                }
            }
        }
        appointmentDetails?.subbookings?.let {
            BasicAnalyticsUtils.putBookingTypeToProperties(properties, it.size)
        }

        return properties
    }


    /**
     * Fills the caller's map for the finish-payment event from a POS transaction.
     * Payment_Method_Added only records whether a method exists. Totals come from the first
     * receipt only. A booking tags the event Single; otherwise a multibooking tags it
     * Multibooking; with neither, no booking id or appointment_type is written.
     */
    fun putPropertiesForPBAFinishPaymentEvent(
        properties: MutableMap<String, Any?>, transaction: PosTransaction, hasPaymentMethod: Boolean, paymentSource: String?,
        currency: Currency?, cacheResolver: BasicCacheResolver
    ) {
        // The with block brings the BasicAnalyticsUtils extension putBusinessNameToProperties into
        // scope.
        with(BasicAnalyticsUtils) {
            properties.putBusinessNameToProperties(transaction.businessName)
        }
        currency?.let { properties["Currency"] = it.code }
        if(!paymentSource.isNullOrEmpty()) {
            properties["Payment_Source"] = paymentSource
        }
        properties.put(
            "Transaction_Id",
            BasicEventUtils.getIdWithPrefix(transaction.id, cacheResolver = cacheResolver)
        )
        properties["Payment_Method_Added"] = if (hasPaymentMethod) {
            "Card"
        } else {
            "None"
        }

        transaction.receipts?.firstOrNull()?.let { receipt ->
            properties["Payment_Remaining"] = receipt.remaining
            properties["Total"] = receipt.total
        }
        transaction.transactionRows?.let { transactionRows ->
            properties["Checkout_Rows"] = transactionRows.size
        }
        if (transaction.booking != null) {
            putBookingIdToProperties(properties, transaction.booking, cacheResolver)
            properties["appointment_type"] = "Single"
        } else if (transaction.multibooking != null) {
            putBookingIdToProperties(properties, transaction.multibooking, cacheResolver)
            properties["appointment_type"] = "Multibooking"
        }
    }

    /**
     * Fills the caller's map for a search query event; does nothing when exploreSearchParams is
     * null.
     */
    fun createPropertiesForCustomerSearchQueryEvent(exploreSearchParams: ExploreSearchParams?,
                                                    properties: MutableMap<String, Any?>,
                                                    searchInputQueryOverride: String?,
                                                    searchInputWhere: String?,
                                                    searchLocationIdOverride: Int?) {
        exploreSearchParams?.let {
            // A missing category is reported as All.
            val businessCategory = exploreSearchParams.category?.internalName ?: "All"
            properties["business_category"] = businessCategory
            val availableFor = exploreSearchParams.getAvailableForString()
            // search_time is added only together with a non-empty search_date, so a time is never
            // reported without a date.
            if (!availableFor.isNullOrEmpty()) {
                properties["search_date"] = availableFor
                exploreSearchParams.appointmentTime?.let { appointmentTime ->
                    properties["search_time"] = appointmentTime.toString()
                }
            }
            // The override id wins; the params' own locationId is used only when the override is
            // null.
            searchLocationIdOverride?.let {
                properties["search_location_id"] = it
            } ?: run {
                exploreSearchParams.locationId?.let {
                    properties["search_location_id"] = it
                }
            }
            searchInputWhere?.let { locationQueryString ->
                locationQueryString.letNotEmpty {
                    properties["location_query"] = it
                }
            }
            // The override query takes precedence; the params' query is used only when the
            // override is null or empty and the query itself is non-empty.
            if (!searchInputQueryOverride.isNullOrEmpty()) {
                properties["search_input_query"] = searchInputQueryOverride
            } else {
                if (!exploreSearchParams.query.isNullOrEmpty()) {
                    properties["search_input_query"] = exploreSearchParams.query
                }
            }
            exploreSearchParams.treatmentId?.let {
                properties["treatment_id"] = it
            }
            // sort_by is written whenever params exist.
            properties["sort_by"] = prepareSortByProperty(exploreSearchParams.sortOrder)
            (prepareChosenFiltersProperty(exploreSearchParams)).letNotEmpty {
                properties["chosen_filters"] = it
            }
        }
    }

    /**
     * DISTANCE and TOP_RATED get their own labels; every other sort order is reported as score.
     */
    fun prepareSortByProperty(sortOrder: SortOrder): String {
        return when(sortOrder) {
            SortOrder.DISTANCE -> "distance"
            SortOrder.TOP_RATED -> "top_rated"
            else -> "score"
        }
    }

    /**
     * Joins the enabled flags in a fixed order with commas and no spaces. For example, special
     * offers and traveling services give has_special_offers,has_traveling_services. With no flags
     * on, the result is an empty string.
     */
    fun prepareChosenFiltersProperty(exploreSearchParams: ExploreSearchParams): String {
        val activeFilters = mutableListOf<String>()
        if (exploreSearchParams.hasSpecialOffers) {
            activeFilters.add("has_special_offers")
        }
        if (exploreSearchParams.hasOnlineServices) {
            activeFilters.add("has_online_services")
        }
        if (exploreSearchParams.hasTravelingServices) {
            activeFilters.add("has_traveling_services")
        }
        return activeFilters.joinToString(",")
    }

    /**
     * A null method gives an empty string; EMAIL becomes email/classic when emailAsSignUp is true,
     * otherwise email.
     */
    fun getLoginMethodValue(loginMethod: LoginMethod?, emailAsSignUp: Boolean = false): String = when(loginMethod) {
        null -> ""
        LoginMethod.FACEBOOK -> "facebook"
        LoginMethod.GOOGLE -> "google"
        LoginMethod.PHONE -> "phone"
        LoginMethod.EMAIL -> if(emailAsSignUp){
            "email/classic" } else { "email"
        }
    }

    /**
     * Writes bookmarked only when the lookup returns a value, which happens only for logged-in
     * users.
     */
    fun MutableMap<String, in Serializable>.putBookmarkedToProperties(
        customerInfo: CustomerInfo?, cacheResolver: BasicCacheResolver
    ) {
        val bookmarked = getBookmarkedFromCustomerInfoIfNeeded(customerInfo, cacheResolver)
        if(bookmarked != null) {
            this["bookmarked"] = bookmarked
        }
    }

    /**
     * Returns null for logged-out users so callers leave the key out. For logged-in users, a
     * missing customerInfo or bookmarked flag counts as false.
     */
    fun getBookmarkedFromCustomerInfoIfNeeded(
        customerInfo: CustomerInfo?, cacheResolver: BasicCacheResolver
    ): Boolean? {
        val bookmarked = customerInfo?.bookmarked ?: false
        return if(cacheResolver.isLoggedIn) {
            bookmarked
        } else {
            null
        }
    }

    /**
     * Writes available_promo only when at least one modifier applies.
     */
    fun MutableMap<String, in Serializable>.putPriceModifiersToProperties(
        subbookings: List<SubbookingDetails>,
    ) {
        val priceModifiers = getPriceModifiers(subbookings)
        if(priceModifiers != null) {
            this["available_promo"] = priceModifiers
        }
    }

    /**
     * PH is added if any subbooking has a peak-hours surcharge, and HH if any has discount type
     * HH. With both, joinToString's default separator gives PH, HH. With neither, including for an
     * empty list, the result is null.
     */
    fun getPriceModifiers(
        subbookings: List<SubbookingDetails>,
    ): String? {
        val isPeakHours = subbookings.any { it.surcharge?.type == SurchargeType.PEAK_HOURS }
        val isHappyHours = subbookings.any { it.discount?.discountType == "HH" }
        val modifiers = listOfNotNull(
            if(isPeakHours) "PH" else null,
            if(isHappyHours) "HH" else null,
        )
        if(modifiers.isEmpty()) {
            return null
        } else {
            return modifiers.joinToString()
        }
    }

    /**
     * Extension on the IdList companion, so callers can write IdList.create(ids, cacheResolver).
     * Each id is prefixed, ids that yield null are dropped, and the rest are joined with comma and
     * space into the one string passed to the IdList constructor.
     */
    fun AnalyticsConstants.QuameraPayAppointmentAvailability.IdList.Companion.create(
        ids: List<Int>,
        cacheResolver: BasicCacheResolver,
    ): AnalyticsConstants.QuameraPayAppointmentAvailability.IdList {
        return AnalyticsConstants.QuameraPayAppointmentAvailability.IdList(
            ids.mapNotNull { BasicEventUtils.getIdWithPrefix(it, cacheResolver = cacheResolver) }.joinToString()
        )
    }
}
