/*
 * Builds analytics event property maps. It makes a base map with app, device, country, role and
 * user fields, and offers helpers that add business, appointment, waitlist, error, booking-source
 * and traffic fields to a map the caller owns. Most helpers write a key only when the input is
 * present, and often only when it is non-empty or positive, so a missing value leaves the key
 * absent instead of storing null. The Int id overloads and extension variants all end in the Int
 * putIdWithPrefixToProperties, which formats ids through BasicEventUtils.getIdWithPrefix and the
 * BasicCacheResolver. Other cached values, such as the app version, push task id and deep-link
 * traffic data, come from the same resolver.
 */
package net.quamera.customer.basic.logic.utils.analytics

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

object BasicAnalyticsUtils {
    private const val MODULO_CONSTANT = 100

    // Users whose id is a multiple of MODULO_CONSTANT belong to the control group.
    fun isControlGroupId(id: Int): String {
        // The result is the text "true" or "false", not a Boolean. For example, 300 % 100 == 0
        // gives "true", 301 gives "false", and a negative multiple such as -200 also gives "true".
        return (id % MODULO_CONSTANT == 0).toString()
    }

    /**
     * Takes the country and the logged-in account from the resolver, then delegates to the full
     * overload.
     */
    fun createBasicEventProperties(cacheResolver: BasicCacheResolver): MutableMap<String, Any?> =
        createBasicEventProperties(
            country = cacheResolver.getApiCountry(),
            user = cacheResolver.loggedInAccount,
            cacheResolver = cacheResolver,
        )

    fun createBasicEventProperties(
        country: String?,
        user: Customer?,
        cacheResolver: BasicCacheResolver,
    ): MutableMap<String, Any?> {
        // device_type, user_role, country (even when null) and app_version are always written,
        // while the user fields below depend on the account.
        return mutableMapOf<String, Any?>().apply {
            put(
                "app_version",
                cacheResolver.getString("app_version_name", "")
            )

            put("device_type", "android")

            put("country", country)

            put("user_role", "Customer")

            // user_id is added only when getIdWithPrefix returns a value; with no user it is asked
            // to format a null id.
            BasicEventUtils.getIdWithPrefix(user?.id, cacheResolver = cacheResolver)?.let {
                put("user_id", it)
            }

            user?.email?.letNotEmpty {
                put("email", it)
            }

            // control_group is computed from the raw numeric id, not the prefixed user_id.
            user?.id?.let {
                put("control_group", isControlGroupId(it))
            }
        }
    }

    /**
     * Without a distinct JVM name, this extension would clash with the static overload below,
     * because the receiver compiles to the same first parameter.
     */
    @JvmName("putIdWithPrefixToPropertiesExt")
    fun MutableMap<String, in java.io.Serializable>.putIdWithPrefixToProperties(
        key: String,
        id: Int?,
        cacheResolver: BasicCacheResolver
    ) {
        putIdWithPrefixToProperties(this, key, id, cacheResolver)
    }

    fun putIdWithPrefixToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        key: String,
        id: Int?,
        cacheResolver: BasicCacheResolver
    ) {
        // Null, zero and negative ids are skipped, and so is an id whose prefixed form comes back
        // null, so the key stays absent.
        id?.letMoreThanZero {
            BasicEventUtils.getIdWithPrefix(id, cacheResolver = cacheResolver)?.let { properties[key] = it }
        }
    }

    fun putIdWithPrefixToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        key: String,
        id: String,
        cacheResolver: BasicCacheResolver
    ) {
        // The String overload has no positivity check and writes the key on every call.
        properties[key] = BasicEventUtils.getIdWithPrefix(id, cacheResolver = cacheResolver)
    }

    fun MutableMap<String, in java.io.Serializable>.putAppointmentIdToProperties(
        appointmentId: Int?,
        cacheResolver: BasicCacheResolver
    ) {
        putIdWithPrefixToProperties(this, "appointment_id", appointmentId, cacheResolver)
    }

    fun MutableMap<String, in java.io.Serializable>.putBusinessIdToProperties(
        businessId: Int?,
        cacheResolver: BasicCacheResolver
    ) {
        putIdWithPrefixToProperties(this, "business_id", businessId, cacheResolver)
    }

    /**
     * Renamed on the JVM because the extension putBusinessIdToProperties has the identical
     * compiled signature.
     */
    @JvmName("putBusinessIdWithPrefixToProperties")
    fun putBusinessIdToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        businessId: Int?,
        cacheResolver: BasicCacheResolver
    ) {
        properties.putBusinessIdToProperties(businessId, cacheResolver)
    }

    fun putBusinessIdToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        business: Business?,
        cacheResolver: BasicCacheResolver
    ) {
        // A null business adds nothing; otherwise the id follows the Int rules, so a business with
        // id 0 adds nothing.
        business?.let {
            properties.putBusinessIdToProperties(business.id, cacheResolver)
        }
    }

    fun MutableMap<String, in java.io.Serializable>.putBusinessNameToProperties(businessName: String?) {
        businessName?.let {
            if (it.isNotEmpty()) {
                put("business_name", it)
            }
        }
    }

    fun putBusinessPrimaryCategoryToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        business: Business?,
        cacheResolver: BasicCacheResolver
    ) {
        // Resolves the business's primary category id through the cache, then stores only the
        // category's internalName, and only when both are found.
        val category = CategoryUtils.findCategoryById(business?.primaryCategory, cacheResolver)
        category?.let {
            it.internalName?.let { internalName -> properties["business_primary_category"] = internalName }
        }
    }


    fun putStafferIdToProperties(properties: MutableMap<String, in java.io.Serializable>, stafferId: Int?) {
        stafferId?.let {
            // Stored as the raw number, unlike business and appointment ids, which get the prefix.
            properties["staffer_id"] = it
        }
    }

    fun putTreatmentIdToProperties(properties: MutableMap<String, in java.io.Serializable>, treatmentId: Int?) {
        treatmentId?.let {
            properties["treatment_id"] = it
        }
    }

    /**
     * Only the first subbooking's service counts; an empty subbooking list yields null.
     */
    fun getServiceIdForProperties(appointmentDetails: AppointmentDetails?): Int? =
        appointmentDetails?.subbookings?.firstOrNull()?.service?.serviceId

    fun putBookingTypeToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        subBookingsListSize: Int
    ) {
        // For example, size 2 gives "Multibooking", while 1 or 0 gives "Single".
        properties["appointment_type"] =
            if (subBookingsListSize > 1) {
                "Multibooking"
            } else {
                "Single"
            }
    }

    fun putBeenThereBeforeToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        appointmentDetails: AppointmentDetails?
    ) {
        appointmentDetails?.customerInfo?.let {
            // The recurring flag is copied as-is and omitted when null.
            it.recurring?.let { recurring -> properties["been_there_before"] = recurring }
        }
    }

    fun putBusinessIdAndBusinessPrimaryCategoryToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        businessId: Int?,
        categoryName: String?,
        cacheResolver: BasicCacheResolver
    ) {
        properties.putBusinessIdToProperties(businessId, cacheResolver)
        // The category name is taken as given, with no cache lookup as in
        // putBusinessPrimaryCategoryToProperties.
        categoryName?.let {
            if (it.isNotEmpty()) {
                properties["business_primary_category"] = it
            }
        }
    }

    fun putWaitListEventToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        businessId: Int?,
        serviceId: Int?,
        date: Date?,
        cacheResolver: BasicCacheResolver,
        exactDay: Boolean? = null,
        waitListId: Int? = null,
        dayOption: Int? = null,
    ) {
        properties.putBusinessIdToProperties(businessId, cacheResolver)
        serviceId?.let {
            // Keys in this method mix capitalised (Service_Id, Day, Exact_Day) and snake_case
            // names, and consumers depend on the exact strings.
            properties["Service_Id"] = it
        }
        date?.let {
            // The date is formatted date-only, and Day is skipped if formatting returns null.
            DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE)?.let { day -> properties["Day"] = day }
        }
        exactDay?.let {
            properties["Exact_Day"] = it
        }
        waitListId?.let {
            // The waitlist id is prefixed but not checked for being positive, unlike
            // putIdWithPrefixToProperties.
            BasicEventUtils.getIdWithPrefix(
                it,
                cacheResolver = cacheResolver,
            )?.let { waitlistId -> properties["waitlist_id"] = waitlistId }
        }
        dayOption?.let {
            properties["day_option"] = it
        }
    }

    /**
     * Unlike the other helpers, this one takes a map of Any?, so it fits the map from
     * createBasicEventProperties.
     */
    fun putErrorInformationToProperties(
        properties: MutableMap<String, Any?>,
        statusCode: Int?,
        errorCode: String?,
        errorMessage: String?
    ) {
        statusCode?.let {
            // A zero or negative status code is left out.
            if (it > 0) {
                properties["Status_Code"] = it
            }
        }
        errorCode?.let {
            if (it.isNotEmpty()) {
                // Codes and messages are cut down by trimPropertyValueToMax100Signs before
                // storing.
                properties["Error_Code"] =
                    BasicEventUtils.trimPropertyValueToMax100Signs(it)
            }
        }
        errorMessage?.let {
            if (it.isNotEmpty()) {
                properties["Error_Message"] =
                    BasicEventUtils.trimPropertyValueToMax100Signs(it)
            }
        }
    }

    fun putBusinessIdAndBusinessNameToProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        business: Business?,
        cacheResolver: BasicCacheResolver,
    ) {
        business?.let {
            properties.putBusinessIdToProperties(it.id, cacheResolver)
            properties.putBusinessNameToProperties(it.name)
        }
    }

    fun MutableMap<String, in java.io.Serializable>.putDeepLinkTrafficPropertiesIfNeeded(
        bookingSource: AnalyticsConstants.BookingSource?,
        cacheResolver: BasicCacheResolver
    ) {
        // Forwards the source's value string so both overloads share one match.
        putDeepLinkTrafficPropertiesIfNeeded(bookingSource?.value, cacheResolver)
    }

    fun MutableMap<String, in java.io.Serializable>.putDeepLinkTrafficPropertiesIfNeeded(
        bookingSource: String?,
        cacheResolver: BasicCacheResolver
    ) {
        // Only these six sources add traffic data; any other value, including null, leaves the map
        // unchanged.
        when (bookingSource) {
            AnalyticsConstants.BookingSource.Deeplink.value,
            AnalyticsConstants.BookingSource.Subdomain.value,
            AnalyticsConstants.BookingSource.Invite.value,
            AnalyticsConstants.BookingSource.InviteFromStaffer.value,
            AnalyticsConstants.BookingSource.Waitlist.value,
            AnalyticsConstants.BookingSource.ReserveWithGoogle.value -> {
                putDeepLinkTrafficProperties(this, cacheResolver)
            }
        }
    }

    fun putPushTaskIdPropertyIfNeeded(
        bookingSource: AnalyticsConstants.BookingSource,
        properties: MutableMap<String, in java.io.Serializable>,
        cacheResolver: BasicCacheResolver
    ) {
        // Only the Push subtype adds a task id; every other source falls to the empty branch.
        when (bookingSource) {
            is AnalyticsConstants.BookingSource.Push -> {
                // The task id is read from the cache and stored only when letNotEmpty runs and the
                // trimmed value is non-null.
                cacheResolver.getString("push_task_id").letNotEmpty {
                    BasicEventUtils.trimPropertyValueToMax100Signs(it)?.let { taskId -> properties["task_id"] = taskId }
                }
            }
            else -> {}
        }
    }

    fun putListingIdProperty(
        properties: MutableMap<String, in java.io.Serializable>,
        listingId: String?
    ) {
        // listing_id is trimmed like error text and written only when the trimmed result is
        // non-null.
        listingId.letNotEmpty { listingIdNotNull ->
            BasicEventUtils.trimPropertyValueToMax100Signs(listingIdNotNull)?.let { properties["listing_id"] = it }
        }
    }

    fun putDeepLinkTrafficProperties(
        properties: MutableMap<String, in java.io.Serializable>,
        cacheResolver: BasicCacheResolver
    ) {
        // Reads DeepLinkTrafficData stored in the cache; if nothing is stored, no traffic keys are
        // added.
        cacheResolver.getSerializedObject(
            "deep_link_traffic_data",
            DeepLinkTrafficData::class.java
        )?.let {
            // Each of the four traffic fields is checked on its own, so some traffic keys can be
            // present while others are missing.
            it.source.letNotEmpty {
                properties["traffic_source"] = it
            }
            it.channel.letNotEmpty {
                properties["traffic_channel"] = it
            }
            it.initialReferrer.letNotEmpty {
                properties["traffic_initial_referrer"] = it
            }
            it.referrer.letNotEmpty {
                properties["traffic_referrer"] = it
            }
        }
    }
}
