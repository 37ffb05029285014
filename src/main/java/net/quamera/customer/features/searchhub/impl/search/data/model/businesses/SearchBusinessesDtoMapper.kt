/*
 * Converts Gson-read search DTOs into the api-layer domain models, starting from two internal
 * entry points (the businesses response and a gallery) that fan out through private extension
 * functions. Missing lists become empty lists and missing names become empty strings. Businesses
 * with a non-positive id and photos without a url are dropped rather than failing the whole
 * mapping. Type mappings are when expressions with no else branch, so each DTO case needs a branch
 * here.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResult
import net.quamera.customer.features.searchhub.api.search.model.SearchComboChild
import net.quamera.customer.features.searchhub.api.search.model.SearchGallery
import net.quamera.customer.features.searchhub.api.search.model.SearchLocationDetails
import net.quamera.customer.features.searchhub.api.search.model.SearchPromotedLabels
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceCategory
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePhoto
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePromotion
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceVariant
import net.quamera.shared.location.api.model.Coordinates

/**
 * Only this exact type value marks a location as a whole country; any other value, or null, gives
 * isCountry false.
 */
private const val CountryRegionType = "country"

/**
 * Total is taken from businessesCount, not from the mapped list, so it can exceed businesses.size
 * once entries with invalid ids are dropped; bListings go through the same business mapper and
 * filter.
 */
internal fun BusinessesResponseDto.toDomain(): SearchBusinessesResult =
    SearchBusinessesResult(
        total = businessesCount,
        businesses = businesses.orEmpty().mapNotNull { it.toDomain() },
        bListings = bListings.orEmpty().mapNotNull { it.toDomain() },
        bListingsCount = bListingsCount,
        promotedLabels = promotedLabels?.toDomain(),
        locationDetails = locationDetails?.toDomain(),
        treatmentId = treatment?.id,
    )

/**
 * Coordinates are built only when both latitude and longitude are present, e.g. latitude 52.2 with
 * a null longitude gives null coordinates.
 */
private fun SearchLocationDetailsDto.toDomain(): SearchLocationDetails =
    SearchLocationDetails(
        name = name,
        isCountry = type == CountryRegionType,
        coordinates = if (latitude != null && longitude != null) {
            Coordinates(
                latitude = latitude,
                longitude = longitude,
            )
        } else {
            null
        },
    )

/**
 * Label and type default to empty strings; gallery businesses pass the same id filter as search
 * results.
 */
internal fun GalleryResponseDto.toDomain(): SearchGallery =
    SearchGallery(
        label = label.orEmpty(),
        type = type.orEmpty(),
        businesses = businesses.orEmpty().mapNotNull { it.toDomain() },
        promotedLabels = promotedLabels?.toDomain(),
    )

private fun SearchBusinessDto.toDomain(): SearchBusiness? {
    // An id of zero or below skips the whole business: id 0 returns null here and the caller's
    // mapNotNull drops it.
    val safeId = id.takeIf { it > 0 } ?: return null
    // hasTravelingServices is true whenever the traveling object exists, while isTravelingOnly
    // also needs travelingOnly set to true.
    return SearchBusiness(
        id = safeId,
        name = name.orEmpty(),
        description = description,
        rating = reviewsRank,
        reviewsStars = reviewsStars,
        reviewsCount = reviewsCount,
        address = location?.address,
        city = location?.city,
        distance = distance,
        umbrellaVenueName = umbrellaVenueName,
        isTravelingOnly = traveling?.travelingOnly == true,
        hasTravelingServices = traveling != null,
        hasOnlineServices = hasOnlineServices,
        primaryCategoryId = primaryCategory,
        promoted = promoted,
        isRecommended = isRecommended,
        isSelectedForYou = isSelectedForYou,
        isBookmarked = bookmarked,
        acceptsQuameraPay = acceptQuameraPay,
        acceptsQuameraGiftCards = acceptQuameraGiftCards,
        maxDiscountRate = maxDiscountRate,
        categories =
            serviceCategories.orEmpty().map { category -> category.toDomain() },
        treatmentCategories =
            treatmentServiceCategories.orEmpty().map { category -> category.toDomain() },
        coverUrl = images?.cover?.firstOrNull()?.image,
        imageUrls = images?.toImageUrls().orEmpty(),
        awardText = bestOfQuameraBadge,
    )
}

private fun SearchPromotedLabelsDto.toDomain(): SearchPromotedLabels =
    SearchPromotedLabels(
        promotedLabel = promotedLabel,
        promotedHint = promotedHint,
        recommendedLabel = recommendedLabel,
        recommendedHint = recommendedHint,
    )

/**
 * Puts the first cover image ahead of all inspiration images, skips null urls and removes
 * duplicates, keeping first occurrences; e.g. cover [a, b] with inspiration [c, a] gives [a, c].
 */
private fun SearchBusinessImagesDto.toImageUrls(): List<String> =
    listOfNotNull(cover?.firstOrNull()?.image)
        .plus(inspiration.orEmpty().mapNotNull { inspirationImage -> inspirationImage.image })
        .distinct()

/**
 * Category name defaults to an empty string; services map one to one, with no filtering.
 */
private fun SearchServiceCategoryDto.toDomain(): SearchServiceCategory =
    SearchServiceCategory(
        name = name.orEmpty(),
        services = services.orEmpty().map { service -> service.toDomain() },
    )

/**
 * descriptionType and comboType stay null when absent; photos without a url are dropped, but every
 * variant is kept.
 */
private fun SearchServiceDto.toDomain(): SearchService =
    SearchService(
        id = id,
        name = name.orEmpty(),
        description = description,
        descriptionType = descriptionType?.toDomain(),
        comboType = comboType?.toDomain(),
        photos = photos.orEmpty().mapNotNull { photo -> photo.toDomain() },
        addonsAvailable = addonsAvailable,
        isOnlineService = isOnlineService,
        isTravelingService = isTravelingService,
        variants = variants.orEmpty().map { variant -> variant.toDomain() },
    )

private fun SearchServiceDto.DescriptionType.toDomain(): SearchService.DescriptionType =
    when (this) {
        SearchServiceDto.DescriptionType.PLAIN -> SearchService.DescriptionType.PLAIN
        SearchServiceDto.DescriptionType.MARKDOWN -> SearchService.DescriptionType.MARKDOWN
    }

private fun SearchServiceDto.ComboType.toDomain(): SearchService.ComboType =
    when (this) {
        SearchServiceDto.ComboType.SEQUENCE -> SearchService.ComboType.SEQUENCE
        SearchServiceDto.ComboType.PARALLEL -> SearchService.ComboType.PARALLEL
    }

/**
 * Returns null when url is missing, so the caller's mapNotNull drops the photo; id is passed
 * through as it is.
 */
private fun SearchServicePhotoDto.toDomain(): SearchServicePhoto? =
    url?.let { photoUrl ->
        SearchServicePhoto(id = id, url = photoUrl)
    }

/**
 * Price, duration and omnibusPrice are copied unchanged; promotion stays null when absent, and
 * combo children default to an empty list.
 */
private fun SearchServiceVariantDto.toDomain(): SearchServiceVariant =
    SearchServiceVariant(
        id = id,
        label = label,
        servicePrice = servicePrice,
        price = price,
        duration = duration,
        promotion = promotion?.toDomain(),
        omnibusPrice = omnibusPrice,
        comboChildren = comboChildren.orEmpty().map { child -> child.toDomain() },
    )

/**
 * formattedPrice comes from the nested price object and is null when that object is missing.
 */
private fun SearchServicePromotionDto.toDomain(): SearchServicePromotion =
    SearchServicePromotion(
        discountType = discountType?.toDomain(),
        formattedPrice = price?.formattedPrice,
        discountAmount = discountAmount,
        isConstant = constant,
    )

private fun SearchServicePromotionDto.DiscountType.toDomain(): SearchServicePromotion.DiscountType =
    when (this) {
        SearchServicePromotionDto.DiscountType.RATE -> SearchServicePromotion.DiscountType.RATE
        SearchServicePromotionDto.DiscountType.AMOUNT -> SearchServicePromotion.DiscountType.AMOUNT
    }

private fun SearchComboChildDto.toDomain(): SearchComboChild =
    SearchComboChild(
        id = id,
        name = name,
        duration = duration,
        label = label,
    )
