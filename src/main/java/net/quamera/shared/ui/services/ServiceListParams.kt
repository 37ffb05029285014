package net.quamera.shared.ui.services

import kotlinx.collections.immutable.ImmutableList

sealed interface ServiceListParams {

    /**
     * One list row per item, in order, so an item's index is its row index.
     */
    data class Items(val items: ImmutableList<ServiceItemParams>) : ServiceListParams

    data object Empty : ServiceListParams
}

/**
 * A row of the service list: a category header or a service.
 */
sealed interface ServiceItemParams

data class ServiceCategoryParams(
    val id: Int,
    val name: String,
) : ServiceItemParams

/**
 * [discountedPrice] is the price before the discount, shown struck through beside [price]. A
 * service without [onClick] can't be opened.
 */
data class ServiceParams(
    val name: String,
    val price: String?,
    val discountedPrice: String?,
    val lowestPriceLabel: String?,
    val duration: String?,
    val badges: List<ServiceBadgeParams>,
    val description: String?,
    val bookButtonState: BookButtonState?,
    val comboNames: List<String>,
    val photos: PhotosParams?,
    val isVariant: Boolean,
    val hasPhotosOrAddons: Boolean,
    val onClick: (() -> Unit)?,
) : ServiceItemParams

data class ServiceBadgeParams(val label: String)

/**
 * [remainingCount] counts the photos beyond [urls], or is null when there are none.
 */
data class PhotosParams(
    val urls: List<String>,
    val remainingCount: Int?,
)

sealed interface BookButtonState {

    data object Hide : BookButtonState

    data class Show(val text: String, val onClick: () -> Unit) : BookButtonState
}
