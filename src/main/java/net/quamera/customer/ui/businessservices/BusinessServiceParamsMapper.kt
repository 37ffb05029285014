/*
 * Turns a Service into the rows of a service list. With more than one variant it yields a header
 * row with no book button, then one bookable row per variant; otherwise it yields a single
 * bookable row. Every row is built by createServiceParams, which reads price, discount, duration,
 * combo names and badges from an optional variant through helpers that accept null. Each book
 * callback captures its own variant, so the tapped row reports which variant to book.
 */
package net.quamera.customer.ui.businessservices

import android.content.Context
import kotlin.math.roundToInt
import net.quamera.customer.basic.R
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.DiscountType
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.shared.ui.services.BookButtonState
import net.quamera.shared.ui.services.PhotosParams
import net.quamera.shared.ui.services.ServiceBadgeParams
import net.quamera.shared.ui.services.ServiceParams

fun Service.toServiceParamsList(
    context: Context,
    bookButtonText: String,
    onServiceItemClick: () -> Unit,
    onBookClick: (Variant?) -> Unit
): List<ServiceParams> {

    // Elvis binds tighter than the comparison, so a null variants list counts as zero and only two
    // or more variants produce the split layout.
    if (variants?.size ?: 0 > 1) {
        val list = mutableListOf<ServiceParams>()

        // The header row carries the description and photos but hides booking, since it has no
        // variant of its own.
        list.add(
            createServiceParams(
                service = this,
                context = context,
                isVariant = false,
                variant = null,
                description = description,
                bookButtonState = BookButtonState.Hide,
                photoParams = getPhotoParams(this),
                onServiceItemClick = onServiceItemClick
            )
        )

        // Variant rows pass a null description and no photos, so their onClick depends only on the
        // service having photos or add-ons.
        variants?.forEach { variant ->
            list.add(
                createServiceParams(
                    service = this,
                    context = context,
                    isVariant = true,
                    variant = variant,
                    description = null,
                    bookButtonState = BookButtonState.Show(bookButtonText) { onBookClick(variant) },
                    photoParams = null,
                    onServiceItemClick = onServiceItemClick
                )
            )
        }

        return list
    } else {
        // singleOrNull gives null for an empty list and for a null list, so the row then has no
        // price, duration or combo data.
        val variant = variants?.singleOrNull()

        return listOf(
            createServiceParams(
                service = this,
                context = context,
                isVariant = false,
                variant = variant,
                description = description,
                bookButtonState = BookButtonState.Show(bookButtonText) {
                    onBookClick(variant)
                },
                photoParams = getPhotoParams(this),
                onServiceItemClick = onServiceItemClick,
            )
        )
    }
}

/**
 * The name uses the variant label only on variant rows. onClick is null unless the service has
 * photos or add-ons or a description was passed.
 */
private fun createServiceParams(
    service: Service,
    context: Context,
    isVariant: Boolean,
    variant: Variant?,
    description: String?,
    bookButtonState: BookButtonState?,
    photoParams: PhotosParams?,
    onServiceItemClick: () -> Unit
) = ServiceParams(
    name = if (isVariant) service.getDisplayName(variant) else service.name ?: "",
    price = variant.getPrice(),
    discountedPrice = variant.getDiscountedPrice(),
    lowestPriceLabel = variant.getOmnibusPrice(context),
    duration = variant.getDuration(),
    badges = service.getBadges(context, variant, isVariant),
    description = description,
    bookButtonState = bookButtonState,
    comboNames = variant.getComboNames(),
    photos = photoParams,
    isVariant = isVariant,
    hasPhotosOrAddons = service.hasPhotosOrAddons(),
    onClick = service.takeIf { it.hasPhotosOrAddons() || description != null }?.let { onServiceItemClick }
)

private fun Service.hasPhotosOrAddons(): Boolean {
    if (photos?.isNotEmpty() == true || addonsAvailable) {
        return true
    }
    return false
}

private fun Service.getDisplayName(variant: Variant?): String {
    // An empty label falls back to the service name, then to an empty string.
    return variant?.label?.takeIf { it.isNotEmpty() } ?: name ?: ""
}

private fun Variant?.getDiscountedPrice(): String? {
    // Only a constant discount fills this slot, and it uses the variant's servicePrice.
    return if (this?.discount?.isConstant() == true) {
        servicePrice
    } else {
        null
    }
}

private fun Variant?.getPrice(): String? {
    // With a constant discount the main price is the discount's formatted price, falling back to
    // servicePrice if that is missing.
    val price = if (this?.discount?.isConstant() == true) this.discount?.price else null
    return price?.formattedPrice ?: this?.servicePrice
}

private fun Variant?.getDuration(): String? {
    return this?.durationAsHour?.toDurationString()
}

private fun Variant?.getComboNames(): List<String> {
    return this?.comboChildren?.mapNotNull { it.name } ?: emptyList()
}

private fun Service.getBadges(
    context: Context,
    variant: Variant?,
    isVariant: Boolean
): List<ServiceBadgeParams> {
    val badges = mutableListOf<ServiceBadgeParams>()

    // The savings badge needs a non-constant RATE discount with an amount; for example 12.6 rounds
    // to 13 and gives "13%".
    variant?.discount?.let { discount ->
        if (!discount.isConstant()
            && discount.discountType == DiscountType.RATE
            && discount.discountAmount != null
        ) {
            badges.add(
                ServiceBadgeParams(
                    label = context.getString(
                        R.string.discount_save_up_to,
                        "${discount.discountAmount?.roundToInt()}%"
                    )
                )
            )
        }
    }

    // Variant rows show at most the discount badge, because the online, mobile and add-on badges
    // are added only to non-variant rows.
    if (!isVariant) {
        if (isOnlineService()) {
            badges.add(
                element = ServiceBadgeParams(
                    label = context.getString(R.string.online_service),
                )
            )
        }

        if (isTravelingService()) {
            badges.add(
                element = ServiceBadgeParams(
                    label = context.getString(R.string.business_details_services_item_mobile_title),
                )
            )
        }

        if (addonsAvailable) {
            badges.add(
                element = ServiceBadgeParams(
                    label = context.getString(R.string.add_ons),
                )
            )
        }
    }

    return badges
}

private fun Variant?.getOmnibusPrice(context: Context): String? {
    // The lowest-price label needs both a discount and an omnibus price.
    if (this?.discount != null && omnibusPrice != null) {
        return context.getString(R.string.lowest_price_in_30_days, omnibusPrice)
    } else {
        return null
    }
}

// Up to three photo urls, plus how many photos are left beyond them.
private fun getPhotoParams(service: Service): PhotosParams {
    val photoUrls = service.photos
        ?.mapNotNull { photo -> photo.url }
        ?.take(3)
        ?: emptyList()
    // The count covers all photos, including those without a url. For example, 5 photos give 2,
    // and 3 or fewer give null.
    val remainingCount = service.photos?.takeIf { it.size > 3 }?.let { it.size - 3 }
    return PhotosParams(
        urls = photoUrls,
        remainingCount = remainingCount,
    )
}
