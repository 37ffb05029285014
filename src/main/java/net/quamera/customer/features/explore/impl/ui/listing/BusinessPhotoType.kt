package net.quamera.customer.features.explore.impl.ui.listing

/** Role of a photo in the business photo gallery. */
enum class BusinessPhotoType { COVER, INSPIRATION, SERVICE }
