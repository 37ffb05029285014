/*
 * Holds one business as parsed from JSON, with each constructor property bound to its JSON key,
 * and derives a few display values from those fields. Every constructor parameter has a default,
 * so on the JVM Kotlin also emits a no-arg constructor; Gson can build an instance through it and
 * leave absent keys at their defaults. The derived getters recompute on each access and store
 * nothing.
 */
package net.quamera.customer.lib.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.lib.data.business.BusinessImages
import net.quamera.customer.lib.data.business.Traveling
import java.io.Serializable

/**
 * The class and most of its properties are open so a subclass can add more JSON fields while Gson
 * fills the inherited ones from the same object. Because it is Serializable, any non-null
 * referenced object such as Location or BusinessImages must also be serializable when an instance
 * is written.
 */
open class Business(
    @SerializedName("id")
    open val id: Int = 0,

    @SerializedName("name")
    open val name: String? = null,

    @SerializedName("thumbnail_photo")
    open val thumbnailPhoto: String? = null,

    @SerializedName("reviews_count")
    open val reviewsCount: Int = 0,

    @SerializedName("reviews_stars")
    open val reviewsStars: Int = 0,

    @SerializedName("reviews_rank")
    open val reviewsRank: Double = 0.0,

    @SerializedName("active")
    open val active: Boolean = false,

    @SerializedName("visible")
    open val visible: Boolean = false,

    @SerializedName("location")
    open val location: Location? = null,

    @SerializedName("cover_photo")
    val coverPhoto: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("images")
    open val businessImages: BusinessImages? = null,

    @SerializedName("primary_category")
    val primaryCategory: Int? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("bookmarked")
    open val bookmarked: Boolean = false,

    @SerializedName("treatment_service_categories")
    val treatmentServiceCategories: List<ServiceCategory>? = null,

    @SerializedName("score")
    val score: Double? = null,

    @SerializedName("score_explanation")
    val scoreExplanation: String? = null,

    @SerializedName("is_recommended")
    val isRecommended: Boolean = false,

    @SerializedName("promoted")
    open val promoted: Boolean = false,

    @SerializedName("distance")
    open val distance: Double? = null,

    @SerializedName("umbrella_venue_name")
    val umbrellaVenueName: String? = null,

    @SerializedName("max_discount_rate")
    val maxDiscountRate: Int? = null,

    @SerializedName("low_availability")
    val isLowAvailability: Boolean = false,

    @SerializedName("has_online_services")
    val hasOnlineServices: Boolean = false,

    @SerializedName("traveling")
    val traveling: Traveling? = null,

    @SerializedName("best_of_quamera_badge")
    val bestOfQuameraBadge: String? = null,

    @SerializedName("accept_quamera_gift_cards")
    open val acceptQuameraGiftCards: Boolean = false,

    @SerializedName("accept_quamera_pay")
    open val acceptQuameraPay: Boolean = false,

    @SerializedName("is_selected_for_you")
    open val isSelectedForYou: Boolean = false
) : Serializable {

    // True only when both flags are set: active=true with visible=false gives false. Both flags
    // default to false, so a response lacking either key is never bookable.
    open val isBookable: Boolean
        get() = active && visible

    // Takes the image of the first logo entry. The result is null when images or logo are absent,
    // when the logo collection is empty, or when that first entry has no image.
    val logoUrl: String?
        get() = businessImages?.logo?.firstOrNull()?.image

    // Same lookup as logoUrl but over the cover entries, and independent of the coverPhoto field.
    val coverUrl: String?
        get() = businessImages?.cover?.firstOrNull()?.image

    // null when either coordinate is missing
    val latLng: LatLng?
        get() = safeLet(
            location?.coordinate?.latitude,
            location?.coordinate?.longitude
        ) { lat, lng -> LatLng(lat, lng) }
}
