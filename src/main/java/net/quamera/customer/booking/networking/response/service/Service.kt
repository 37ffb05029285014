/*
 * Gson model of a subbooking's service: its id and name, prices kept as received text, online and
 * travelling flags, and an optional surcharge and promotion. The derived getters reach one level
 * into those nested objects, so callers need no null chains. Both flags are false when their keys
 * are missing.
 */
package net.quamera.customer.booking.networking.response.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.cust.appointment.Surcharge
import net.quamera.customer.lib.data.cust.appointment.SurchargeType

/**
 * The service of a subbooking; prices are formatted text as received.
 */
data class Service(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("price_before_discount")
    val priceBeforeDiscount: String? = null,

    @SerializedName("omnibus_price")
    val omnibusPrice: String? = null,

    @SerializedName("is_online_service")
    val isOnline: Boolean = false,

    @SerializedName("is_traveling_service")
    val isMobile: Boolean = false,

    @SerializedName("surcharge")
    val surcharge: Surcharge? = null,

    @SerializedName("promotion")
    val promotion: Promotion? = null,
) : Serializable {

    /**
     * Null both when there is no surcharge and when the surcharge has no type.
     */
    val surchargeType: SurchargeType? get() = surcharge?.type

    /**
     * Null when there is no promotion and also when its wire type matched no PromotionType
     * constant.
     */
    val promotionType: PromotionType? get() = promotion?.type

    /**
     * Function form of the isOnline field; the mobile check below mirrors isMobile the same way.
     */
    fun isOnlineService(): Boolean = isOnline

    fun isMobileService(): Boolean = isMobile
}
