/*
 * Maps flag strings to the title, description and image resources for a gift cards campaign
 * banner. Each constant pairs one flagValue with two string resources, and those without their own
 * image share the default raw image. fromFlagValue turns an incoming flag string into a constant.
 */
package net.quamera.customer.views.booksygiftcards

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import net.quamera.customer.R

enum class QuameraGiftCardsCampaignBannerVariant(
    val flagValue: String,
    @StringRes
    val titleResId: Int,
    @StringRes
    val descriptionResId: Int,
    @RawRes
    val imageResId: Int = R.raw.quamera_gift_card_opt_christmas,
) {
    /**
     * CONTROL is the only entry that overrides imageResId, and it is also the fallback for
     * unmatched flags.
     */
    CONTROL(
        flagValue = "control",
        titleResId = R.string.quamera_gift_cards_entry_point_title,
        descriptionResId = R.string.quamera_gift_cards_entry_point_description,
        imageResId = R.raw.quamera_gift_card_opt,
    ),
    BLACK_FRIDAY(
        flagValue = "black_friday",
        titleResId = R.string.payments_gift_cards_campaign_banner_content_black_friday_title,
        descriptionResId = R.string.payments_gift_cards_campaign_banner_content_black_friday_description,
    ),
    SANTA(
        flagValue = "santa",
        titleResId = R.string.payments_gift_cards_campaign_banner_content_santa_title,
        descriptionResId = R.string.payments_gift_cards_campaign_banner_content_santa_description,
    ),
    CHRISTMAS_BEFORE(
        flagValue = "christmas_before",
        titleResId = R.string.payments_gift_cards_campaign_banner_content_christmas_before_title,
        descriptionResId = R.string.payments_gift_cards_campaign_banner_content_christmas_before_description,
    ),
    CHRISTMAS(
        flagValue = "christmas",
        titleResId = R.string.payments_gift_cards_campaign_banner_content_christmas_title,
        descriptionResId = R.string.payments_gift_cards_campaign_banner_content_christmas_description,
    ),
    CHRISTMAS_AFTER(
        flagValue = "christmas_after",
        titleResId = R.string.payments_gift_cards_campaign_banner_content_christmas_after_title,
        descriptionResId = R.string.payments_gift_cards_campaign_banner_content_christmas_after_description,
    );

    companion object {
        /**
         * Matching ignores case and takes the first entry in declaration order. For example,
         * "SANTA" gives SANTA, while "halloween" or "" gives CONTROL. The flagValues all differ,
         * so at most one entry matches.
         */
        fun fromFlagValue(flagName: String) = entries
            .firstOrNull { it.flagValue.equals(other = flagName, ignoreCase = true) } ?: CONTROL
    }
}
