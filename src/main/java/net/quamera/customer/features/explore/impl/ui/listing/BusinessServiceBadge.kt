package net.quamera.customer.features.explore.impl.ui.listing

/** Badge for businesses offering mobile or online services. */
internal enum class BusinessServiceBadge { MOBILE, ONLINE }
