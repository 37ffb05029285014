/*
 * Turns Reserve with Google deep links into a screen destination, and carries the link's token
 * through to appointment booking. checkForRwgDeepLink accepts paths whose first segment contains a
 * hyphen and whose second is "rwg". It saves any rwg_token with the business id and the current
 * date through saveTokenDataIfNeeded, then returns the destination name and its arguments.
 * setExtraFieldsToAppointmentParamsIfNeeded later reads that cached TokenData and copies the token
 * into AppointmentParams. The two sides share state only through the cache key string, which must
 * be spelled the same in both places.
 */
package net.quamera.customer.utils

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver

object ReserveWithGoogleUtils {
    private const val TRAFFIC_SOURCE_TIMESLOTS: String = "timeslots"
    private const val NO_ID = "-1"
    private const val MERCHANT_CHANGED_VALUE = 1
    private const val MERCHANT_NOT_CHANGED_VALUE = 2
    private const val TOKEN_EXPIRATION_DAYS = 30
    private const val PATH_INDEX_LANGUAGE_AND_COUNTRY = 0
    private const val PATH_INDEX_RWG_KEY = 1
    private const val PATH_INDEX_BUSINESS_ID_AND_NAME = 2
    private const val QUERY_RWG_TOKEN_KEY = "rwg_token"
    private const val QUERY_VARIANT_ID = "variantId"
    private const val QUERY_STAFFER_ID = "stafferId"
    private const val QUERY_DATE = "date"

    fun checkForRwgDeepLink(
        uri: Uri,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ): Triple<String, List<String>, String?>? {

        // Both path checks must pass, as in "/en-us/rwg/42_studio". Any other link falls through
        // to the null return below.
        if (uri.pathSegments.getOrNull(PATH_INDEX_LANGUAGE_AND_COUNTRY)?.contains("-") == true &&
            uri.pathSegments.getOrNull(PATH_INDEX_RWG_KEY) == "rwg"
        ) {
            return ExceptionUtils.runSafeWithCrashRecording {
                // "42_studio" yields "42". A missing third segment, an empty prefix, or a
                // non-numeric prefix such as "abc_studio" makes the whole result null.
                uri.pathSegments.getOrNull(PATH_INDEX_BUSINESS_ID_AND_NAME)?.let {
                    // Path segment has the form "<businessId>_<name>"
                    (it.substringBefore("_")).letNotEmpty { businessIdString ->
                        businessIdString.toIntOrNull()?.let { businessId ->
                            saveTokenDataIfNeeded(
                                uri = uri,
                                businessId = businessId,
                                cacheResolver = cacheResolver,
                                localizationHelperResolver = localizationHelperResolver
                            )

                            // The traffic source is set only when a non-empty variantId is
                            // present. Otherwise it stays null in the returned Triple.
                            var trafficSource: String? = null
                            // Arguments are positional: business id, variant id or "-1", staffer
                            // id or "-1", and then the date only if given. The list therefore
                            // holds three or four entries, and its reader must check the size
                            // before reading the fourth.
                            val list = mutableListOf<String>()
                            list.add(businessIdString)
                            list.add(
                                (uri.getQueryParameter(QUERY_VARIANT_ID)).letNotEmpty {
                                    trafficSource = TRAFFIC_SOURCE_TIMESLOTS
                                    it
                                } ?: NO_ID
                            )
                            val stafferId = uri.getQueryParameter(QUERY_STAFFER_ID)
                            list.add(
                                if (stafferId.isNullOrEmpty()) NO_ID else stafferId
                            )
                            (uri.getQueryParameter(QUERY_DATE)).letNotEmpty {
                                list.add(it)
                            }
                            // For "?variantId=7&date=2020-01-02" with id 42, this gives the
                            // destination, the list ["42","7","-1","2020-01-02"] and the traffic
                            // source "timeslots".
                            Triple(
                                first = "show_business_with_time_slot",
                                second = list.toList(),
                                third = trafficSource,
                            )
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Writes the token only when businessId is non-null and the rwg_token parameter is present and
     * non-empty. It stamps the token with the current calendar time so that its age can be
     * measured later.
     */
    fun saveTokenDataIfNeeded(
        uri: Uri,
        businessId: Int?,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
    ) {
        if (businessId != null) {
            uri.getQueryParameter(QUERY_RWG_TOKEN_KEY)?.let {
                it.letNotEmpty {
                    cacheResolver.commitSerializedObject(
                        key = "reserve_with_google_token_data",
                        any = TokenData(
                            businessId = businessId,
                            creationDate = localizationHelperResolver.getCalendarInstance()
                                .time,
                            token = it
                        )
                    )
                }
            }
        }
    }

    fun setExtraFieldsToAppointmentParamsIfNeeded(
        appointmentParams: AppointmentParams,
        businessId: Int,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver
    ) {

        // Uses the same cache key that saveTokenDataIfNeeded writes. When nothing was cached, the
        // params are left untouched.
        val tokenData = cacheResolver.getSerializedObject(
            key = "reserve_with_google_token_data",
            objectClass = TokenData::class.java
        )

        tokenData?.run {
            val days = localizationHelperResolver.daysBetween(
                startDate = creationDate,
                endDate = localizationHelperResolver.getCalendarInstance().time
            )
            // The limit is inclusive. A token saved 30 days ago is still applied, but one saved 31
            // days ago is ignored.
            if (days <= TOKEN_EXPIRATION_DAYS) {
                appointmentParams.rwgToken = token
                // The value is 2 when the booking is for the business that came from the link, and
                // 1 when the user switched to another business.
                appointmentParams.rwgMerchantChanged =
                    if (businessId == this.businessId) MERCHANT_NOT_CHANGED_VALUE
                    else MERCHANT_CHANGED_VALUE
            }
        }
    }

    /**
     * The serialized names fix the cached field names. Renaming them would stop earlier cached
     * entries from being read back.
     */
    data class TokenData(
        @SerializedName("business_id")
        val businessId: Int,

        @SerializedName("creation_date")
        val creationDate: Date,

        @SerializedName("token")
        val token: String
    ) : Serializable
}
