package net.quamera.customer.features.explore.impl.filters.ui

import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter

//region labels & icons

// Maps a filter to its chip label, icon and test tag.
internal fun ExploreFilter.toFilterChip(quameraPayCashback: Boolean): FilterChip = when (this) {
    // The when is exhaustive over ExploreFilter, so a new entry will not compile until it gets a
    // chip here.
    ExploreFilter.GIFT_CARDS -> FilterChip(
        filter = this,
        textRes = R.string.quamera_gift_cards,
        iconRes = R.drawable.payments_gift,
        testTag = FiltersTestTags.FILTER_GIFT_CARDS,
    )

    // Only Quamera Pay depends on the flag. With cashback on, both the label and the icon switch to
    // the cashback variants, while the test tag stays the same.
    ExploreFilter.QUAMERA_PAY -> FilterChip(
        filter = this,
        textRes = if (quameraPayCashback) R.string.quamera_pay_cashback_badge else R.string.quamera_pay_badge,
        iconRes = if (quameraPayCashback) R.drawable.misc_reverse else R.drawable.payments_cards_quamera_pay,
        testTag = FiltersTestTags.FILTER_QUAMERA_PAY,
    )

    ExploreFilter.KLARNA -> FilterChip(
        filter = this,
        textRes = R.string.klarna,
        iconRes = R.drawable.misc_klarna,
        testTag = FiltersTestTags.FILTER_KLARNA,
    )

    ExploreFilter.SPECIAL_OFFERS -> FilterChip(
        filter = this,
        textRes = R.string.home_special_offers,
        iconRes = R.drawable.misc_promo,
        testTag = FiltersTestTags.FILTER_SPECIAL_OFFERS,
    )

    ExploreFilter.MOBILE_SERVICES -> FilterChip(
        filter = this,
        textRes = R.string.traveling_to_clients,
        iconRes = R.drawable.users_groups_mobile_services,
        testTag = FiltersTestTags.FILTER_MOBILE_SERVICES,
    )

    ExploreFilter.ONLINE_SERVICES -> FilterChip(
        filter = this,
        textRes = R.string.online_services,
        iconRes = R.drawable.misc_video,
        testTag = FiltersTestTags.FILTER_ONLINE_SERVICES,
    )
}

//endregion labels & icons
