/*
 * Gson models for a business-details response, nested from the business down to its location, logo
 * images, staff, service categories, services, treatments and variants. SerializedName ties each
 * property to its JSON key, so Kotlin names can differ from the keys, as with position to
 * jobPosition and force_old_gc_flow to forceOldGiftCardFlow. Every property has a default, so each
 * class has a no-argument constructor. Gson then leaves a missing key at 0, 0.0, false or null.
 * Lists and nested objects are nullable, so readers must handle null as well as empty.
 */
package net.quamera.customer.features.businessdetails.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("reviews_rank") val reviewsRank: Double = 0.0,
    @SerializedName("reviews_count") val reviewsCount: Int = 0,
    @SerializedName("thumbnail_photo") val thumbnailPhoto: String? = null,
    @SerializedName("images") val images: BusinessImagesDto? = null,
    @SerializedName("location") val location: LocationDto? = null,
    @SerializedName("service_categories") val serviceCategories: List<ServiceCategoryDto>? = null,
    @SerializedName("staff") val staff: List<StaffDto>? = null,
    @SerializedName("is_b_listing") val isBListing: Boolean = false,
    @SerializedName("ecommerce_link") val eCommerceLink: String? = null,
    @SerializedName("force_old_gc_flow") val forceOldGiftCardFlow: Boolean = false,
)

/**
 * The logo arrives as a list of objects, each wrapping one image string.
 */
data class BusinessImagesDto(
    @SerializedName("logo") val logo: List<BusinessImageDto>? = null,
)

data class BusinessImageDto(
    @SerializedName("image") val image: String? = null,
)

data class LocationDto(
    @SerializedName("address") val address: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null,
    @SerializedName("coordinate") val coordinate: CoordinateDto? = null,
)

/**
 * Both parts are nullable here, unlike Coordinate, so either one may be absent.
 */
data class CoordinateDto(
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
)

data class StaffDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("position") val jobPosition: String? = null,
)

/**
 * show_first is read as a nullable Int, not a Boolean, and order is nullable too.
 */
data class ServiceCategoryDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("show_first") val showFirst: Int? = null,
    @SerializedName("services") val services: List<ServiceDto>? = null,
)

data class ServiceDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("variants") val variants: List<VariantDto>? = null,
    @SerializedName("treatment") val treatment: TreatmentDto? = null,
)

data class TreatmentDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
)

/**
 * The price comes twice, as the service_price string and the numeric price, and both may be null.
 * Duration is an Int with no unit stated here.
 */
data class VariantDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("service_price") val servicePrice: String? = null,
    @SerializedName("price") val price: Double? = null,
)
