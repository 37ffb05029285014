/*
 * Builds the badge list (styled text or icon pills, some clickable) and an optional promoted label
 * for a business card, a service row or a single variant. Each of the three companion `create`
 * overloads fills a list inside `buildList` by calling private `add*` helpers in a fixed order, so
 * list order is display order. Most helpers append one `BadgeData` only when their business,
 * service or flag condition holds. For businesses, the sealed `Type` chooses which helpers run and
 * also supplies the click callbacks that end up in `BadgeParams.Size.Large`. The service and
 * variant overloads never set a promoted label, and they format discounts through `VariantUtils`
 * using the cache resolver's currency.
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.variant.VariantUtils
import net.quamera.customer.basic.android.views.compose.BadgeContent.ADD_ONS
import net.quamera.customer.basic.android.views.compose.BadgeContent.DISCOUNT
import net.quamera.customer.basic.android.views.compose.BadgeContent.MOBILE
import net.quamera.customer.basic.android.views.compose.BadgeContent.ONLINE_SERVICE
import net.quamera.customer.basic.android.views.compose.BadgeContent.ONLINE_SERVICES
import net.quamera.customer.basic.android.views.compose.BadgeContent.RECOMMENDED
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant

/**
 * Required data to display specific (depending on given type) business badges and promoted label.
 * The params should be built using mapper method taking as a param 'type' for specific badges for specific places.
 */
data class BusinessBadgesParams private constructor(
    val badges: List<BadgeData>,
    val promotedLabel: ClickableContent<String>?,
    val onClick: () -> Unit
) {
    /**
     * None of the builders in this file pass `extraInfoIcon`, so every badge produced here keeps
     * the `ClickableItem.Hide` default.
     */
    data class BadgeData(
        val badgeParams: BadgeParams,
        val extraInfoIcon: ClickableItem = ClickableItem.Hide
    )

    /**
     * Each callback in the base is null. A subtype overrides only the callbacks it uses, so
     * reading an unused one yields null. For example, `LargeGalleryBottom.onRecommendedClick` is
     * null, and `BusinessHeader.onPromotedClick` is null.
     */
    sealed class Type {
        open val onRecommendedClick: (() -> Unit)? = null
        open val onQuameraGiftCardClick: (() -> Unit)? = null
        open val onPromotedClick: (() -> Unit)? = null
        open val onQuameraPayClick: (() -> Unit)? = null
        open val onKlarnaClick: (() -> Unit)? = null

        // Business header badges: Selected for you?, Save up to X%?, Quamera Gift Cards?, Quamera Pay Cashback / Quamera Pay?, Klarna?, Recommended?
        class BusinessHeader @JvmOverloads constructor(
            val withSaveUpToBadge: Boolean = true,
            val withSelectedForYouBadge: Boolean = false,
            override val onRecommendedClick: () -> Unit,
            override val onQuameraGiftCardClick: () -> Unit,
            override val onQuameraPayClick: (() -> Unit)?,
            override val onKlarnaClick: (() -> Unit)?
        ) : Type()

        // Horizontal gallery icon badges: Selected for you?, Save up to X%?, Quamera Gift Cards?, Quamera Pay Cashback / Quamera Pay?, Klarna?, Recommended?, plus promoted label
        class HorizontalGallery(
            override val onRecommendedClick: () -> Unit,
            override val onQuameraGiftCardClick: () -> Unit,
            override val onPromotedClick: () -> Unit,
            override val onQuameraPayClick: (() -> Unit)?,
            override val onKlarnaClick: (() -> Unit)?
        ) : Type()

        // Large gallery bottom bar badges: Mobile?, Online services?, plus promoted label
        class LargeGalleryBottom(
            override val onPromotedClick: () -> Unit
        ) : Type()
    }

    companion object {
        /**
         * Returns the badges for one business in the layout chosen by `type`.
         * `quameraGiftCardsEnabled` and `klarnaEnabled` gate their badges. `cashbackEnabled` only
         * switches which Quamera Pay variant is shown. The promoted label is built after the list
         * and depends on `type` too.
         */
        fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            type: Type,
            quameraGiftCardsEnabled: Boolean,
            cashbackEnabled: Boolean,
            klarnaEnabled: Boolean,
            resourcesResolver: BasicResourcesResolver,
            onClick: () -> Unit
        ): BusinessBadgesParams {
            // Captured so the promoted label below can be suppressed for the header regardless of
            // the business or labels.
            val isBusinessHeader = type is Type.BusinessHeader

            // List order is display order. For the header it is selected-for-you, save up to, gift
            // cards, Quamera Pay, Klarna, recommended.
            val badgeList = buildList {
                // The `when` is exhaustive over the sealed `Type`, so adding a subtype requires a
                // branch here. Without one, the code does not compile.
                when (type) {
                    is Type.BusinessHeader -> {

                        // In the header this badge depends only on the type's flag, not on
                        // `business.isSelectedForYou`. The horizontal gallery does the opposite.
                        if (type.withSelectedForYouBadge) {
                            addSelectedForYouBadge(this, resourcesResolver)
                        }

                        if (type.withSaveUpToBadge) {
                            addSaveUpToBadge(this, business, resourcesResolver)
                        }

                        // The header keeps the default `withIcon = false`, so gift card, Quamera
                        // Pay and Klarna badges show their text next to the icon.
                        addQuameraGiftCardBadge(this, quameraGiftCardsEnabled, business, resourcesResolver, type)
                        addQuameraPayBadge(this, business, cashbackEnabled, resourcesResolver, type)
                        addKlarnaBadge(this, business, klarnaEnabled, resourcesResolver, type)
                        // `infoIcon = true` makes the recommended badge clickable only when
                        // `promotedLabels` has a non-empty `recommendedHint`.
                        addRecommendedBadge(this, business, type, promotedLabels, resourcesResolver, infoIcon = true)
                    }
                    is Type.LargeGalleryBottom -> {
                        // This branch never reads the type's callbacks, and both badges come from
                        // `addBadge` with `iconOnly` false. That makes them small `Raw` text
                        // badges, mobile first, then online services.
                        addTravelingBadge(this, business, resourcesResolver)
                        addOnlineServicesBadge(this, business, resourcesResolver)
                    }
                    is Type.HorizontalGallery -> {
                        // The gallery shows "selected for you" from the business's own flag. The
                        // save-up-to badge is always attempted but still needs a positive discount
                        // rate.
                        if (business.isSelectedForYou) {
                            addSelectedForYouBadge(this, resourcesResolver)
                        }
                        addSaveUpToBadge(this, business, resourcesResolver)
                        // `withIcon = true` sets the text to null, so the gallery shows these
                        // payment badges as icons that still carry their click callbacks.
                        addQuameraGiftCardBadge(this, quameraGiftCardsEnabled, business, resourcesResolver, type, withIcon = true)
                        addQuameraPayBadge(this, business, cashbackEnabled, resourcesResolver, type, withIcon = true)
                        addKlarnaBadge(this, business, klarnaEnabled, resourcesResolver, type, withIcon = true)
                        // Icon only and with `infoIcon = false`. The size therefore always
                        // receives a null click, even when a hint exists.
                        addRecommendedBadge(
                            list = this,
                            business = business,
                            type = type,
                            labels = promotedLabels,
                            resolver = resourcesResolver,
                            iconOnly = true,
                            infoIcon = false
                        )
                    }
                }
            }

            // `takeUnless` drops the label for the header, for a non-promoted business, or for an
            // empty string. For example, a `HorizontalGallery` with `business.promoted` true and
            // label "Ad" gives `ClickableContent("Ad", onPromotedClick)`. Null `promotedLabels`
            // also yields null.
            val promotedLabel =
                promotedLabels?.promotedLabel
                    ?.takeUnless { isBusinessHeader || !business.promoted || it.isNullOrEmpty() }
                    ?.let { ClickableContent(it, type.onPromotedClick) }

            return BusinessBadgesParams(
                badges = badgeList,
                promotedLabel = promotedLabel,
                onClick = onClick
            )
        }

        /**
         * The badge is built inside `letMoreThanZero` on `maxDiscountRate`. The `DISCOUNT`
         * resource string receives the rate through `formatSafe`, then goes through `formatValue`
         * with the `PERCENT` format. The large size gets no click handler.
         */
        private fun addSaveUpToBadge(list: MutableList<BadgeData>, business: Business, resolver: BasicResourcesResolver) {
            (business.maxDiscountRate).letMoreThanZero { discountRate ->
                BadgeParams(
                    text = StringUtils.formatValue(
                        (resolver.getString(DISCOUNT.text)).formatSafe(discountRate.toString()),
                        StringUtils.Format1Value.PERCENT
                    ),
                    style = BadgeParams.Style.Sea,
                    size = BadgeParams.Size.Large(),
                    startIcon = DISCOUNT.icon
                )
                    .let { list.add(BadgeData(it)) }
            }
        }

        /**
         * Both the feature flag and the business's acceptance are required. The click comes from
         * `type.onQuameraGiftCardClick`, which both callers' types set to a non-null value.
         */
        private fun addQuameraGiftCardBadge(
            list: MutableList<BadgeData>,
            enabled: Boolean,
            business: Business,
            resolver: BasicResourcesResolver,
            type: Type,
            withIcon: Boolean = false
        ) {
            if (enabled && business.acceptQuameraGiftCards) {
                BadgeParams(
                    text = if (withIcon) null else resolver.getString(R.string.quamera_gift_cards),
                    style = BadgeParams.Style.Boost,
                    size = BadgeParams.Size.Large(type.onQuameraGiftCardClick),
                    startIcon = R.drawable.payments_gift
                ).let { list.add(BadgeData(it)) }
            }
        }

        /**
         * When not `iconOnly`, the text is the non-empty `recommendedLabel` if present, otherwise
         * the `RECOMMENDED` resource string. The click is passed only when `infoIcon` is true and
         * `recommendedHint` is non-empty. Null `labels` give a null hint, so the badge is not
         * clickable.
         */
        private fun addRecommendedBadge(
            list: MutableList<BadgeData>,
            business: Business,
            type: Type,
            labels: PromotedLabels?,
            resolver: BasicResourcesResolver,
            iconOnly: Boolean = false,
            infoIcon: Boolean = false
        ) {
            if (business.isRecommended) {
                BadgeParams(
                    text =
                        if (iconOnly) null
                        else labels?.recommendedLabel?.takeIf { it.isNotEmpty() } ?: resolver.getString(RECOMMENDED.text),
                    style = BadgeParams.Style.White,
                    size = BadgeParams.Size.Large(type.onRecommendedClick.takeIf { !labels?.recommendedHint.isNullOrEmpty() && infoIcon == true }),
                    startIcon = RECOMMENDED.icon
                )
                    .let { list.add(BadgeData(it)) }
            }
        }

        /**
         * With `visible` false nothing is added. `iconOnly` produces a large `Basic` badge without
         * text; otherwise the badge is a small `Raw` one with the resolved text. The
         * `BadgeContent` entry supplies both the icon and the text resource.
         */
        private fun addBadge(list: MutableList<BadgeData>, resolver: BasicResourcesResolver, visible: Boolean, iconOnly: Boolean, badgeContent: BadgeContent) {
            if (visible) {
                list.add(
                    BadgeData(
                        badgeParams =
                            if (iconOnly) {
                                BadgeParams(text = null, style = BadgeParams.Style.Basic, size = BadgeParams.Size.Large(), startIcon = badgeContent.icon)
                            } else {
                                BadgeParams(
                                    text = resolver.getString(badgeContent.text),
                                    style = BadgeParams.Style.Raw,
                                    size = BadgeParams.Size.Small,
                                    startIcon = badgeContent.icon
                                )
                            }
                    )
                )
            }
        }

        private fun addTravelingBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: BasicResourcesResolver,
            iconOnly: Boolean = false
        ) {
            // Any non-null `traveling` value counts as mobile. Its contents are not inspected.
            addBadge(list, resolver, business.traveling != null, iconOnly, MOBILE)
        }

        private fun addOnlineServicesBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: BasicResourcesResolver,
            iconOnly: Boolean = false
        ) {
            // Shown only when the business reports online services, using the plural
            // `ONLINE_SERVICES` entry. The service overload uses the singular `ONLINE_SERVICE`
            // instead.
            addBadge(list, resolver, business.hasOnlineServices, iconOnly, ONLINE_SERVICES)
        }

        private fun addQuameraPayBadge(
            list: MutableList<BadgeData>,
            business: Business,
            cashback: Boolean,
            resolver: BasicResourcesResolver,
            type: Type,
            withIcon: Boolean = false
        ) {
            // The cashback flag only switches the text, style and icon. Both variants use the same
            // onQuameraPayClick.
            if (business.acceptQuameraPay) {
                // The `if`/`else` is an expression inside a single `add`, so an accepting business
                // always gets exactly one of the two Quamera Pay badges.
                list.add(
                    if (cashback) {
                        BadgeParams(
                            text = if (withIcon) null else resolver.getString(R.string.quamera_pay_cashback_badge),
                            style = BadgeParams.Style.Positive,
                            size = BadgeParams.Size.Large(type.onQuameraPayClick),
                            startIcon = R.drawable.misc_reverse
                        ).let {
                            BadgeData(it)
                        }
                    } else {
                        BadgeParams(
                            text = if (withIcon) null else resolver.getString(R.string.quamera_pay_badge),
                            style = BadgeParams.Style.QuameraPay,
                            size = BadgeParams.Size.Large(type.onQuameraPayClick),
                            startIcon = R.drawable.payments_cards_quamera_pay
                        ).let {
                            BadgeData(it)
                        }
                    }
                )
            }
        }

        /**
         * The click is `type.onKlarnaClick`, which may be null for either type that calls this.
         * When `withIcon` is true, the badge has no text.
         */
        private fun addKlarnaBadge(list: MutableList<BadgeData>, business: Business, klarna: Boolean, resolver: BasicResourcesResolver, type: Type, withIcon: Boolean = false) {
            // Klarna also requires acceptQuameraPay, whatever the cashback flag is.
            if (business.acceptQuameraPay && klarna) {
                BadgeParams(
                    text = if (withIcon) null else resolver.getString(R.string.klarna),
                    style = BadgeParams.Style.Klarna,
                    size = BadgeParams.Size.Large(type.onKlarnaClick),
                    startIcon = R.drawable.misc_klarna
                ).let { list.add(BadgeData(it)) }
            }
        }

        /**
         * This always appends, so callers must check their own condition first. `uppercase()`
         * without a locale uses invariant rules, so the result does not vary with the device
         * language.
         */
        private fun addSelectedForYouBadge(list: MutableList<BadgeData>, resolver: BasicResourcesResolver) {
            BadgeParams(
                text = resolver.getString(R.string.suggested_businesses_for_you_badge).uppercase(),
                style = BadgeParams.Style.Sea,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_magic_stars
            ).let { list.add(BadgeData(it)) }
        }

        /**
         * Order is save-up-to, then at most one of online or mobile, then add-ons. A null
         * `service` skips all `service?.` checks, so at most the save-up-to attempt runs, with a
         * null variant. The save-up-to attempt needs both `includeSaveUpToBadge` and a non-null
         * `cacheResolver`.
         */
        fun create(
            service: Service?,
            includeSaveUpToBadge: Boolean = false,
            cacheResolver: BasicCacheResolver? = null,
            resourcesResolver: BasicResourcesResolver,
            onClick: () -> Unit
        ): BusinessBadgesParams {
            val badgeList = buildList {
                if (includeSaveUpToBadge && cacheResolver != null) {
                    // `!(it.discount?.isConstant ?: true)` is true only for a non-null discount
                    // with `isConstant` false, so variants without a discount are skipped. For
                    // example, among [no discount, constant, non-constant], the third is picked.
                    // If none matches, null is passed on.
                    val discountVariant = service?.variants?.firstOrNull { !(it.discount?.isConstant ?: true) }
                    // Uses the resource's save-up-to text as the template, with the discount icon.
                    // Whether a badge appears depends on `getDiscountInfoText` returning non-null.
                    addSaveUpToBadge(this, discountVariant, resourcesResolver.getString(R.string.discount_save_up_to), true, cacheResolver)
                }

                // Because of the `else if`, a service flagged as both online and traveling shows
                // only the online badge.
                if (service?.isOnlineService == true) {
                    add(
                        BadgeData(
                            badgeParams = BadgeParams(
                                text = resourcesResolver.getString(ONLINE_SERVICE.text),
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                startIcon = ONLINE_SERVICE.icon
                            )
                        )
                    )
                } else if (service?.isTravelingService == true) {
                    add(
                        BadgeData(
                            badgeParams = BadgeParams(
                                text = resourcesResolver.getString(MOBILE.text),
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                startIcon = MOBILE.icon
                            )
                        )
                    )
                }

                // The add-ons badge is independent of the online/mobile choice, so a service can
                // show two of these small badges.
                if (service?.addonsAvailable == true) {
                    add(
                        BadgeData(
                            badgeParams = BadgeParams(
                                text = resourcesResolver.getString(ADD_ONS.text),
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                startIcon = ADD_ONS.icon
                            )
                        )
                    )
                }
            }

            return BusinessBadgesParams(
                badges = badgeList,
                promotedLabel = null,
                onClick = onClick
            )
        }

        /**
         * Always attempts one discount badge for the variant, using the literal "-%s" template
         * instead of a resource string and no icon. The list may end up empty.
         */
        fun create(
            variant: Variant,
            cacheResolver: BasicCacheResolver,
            onClick: () -> Unit
        ): BusinessBadgesParams {
            val badgeList = buildList {
                addSaveUpToBadge(this, variant, "-%s", false, cacheResolver)
            }

            return BusinessBadgesParams(
                badges = badgeList,
                promotedLabel = null,
                onClick = onClick
            )
        }

        /**
         * `getDiscountInfoText` builds the text from the variant, the cache resolver's currency
         * and `saveText`. A null result adds nothing. Badges are small `Sea` pills, and the
         * discount icon appears only when `withIcon` is true.
         */
        private fun addSaveUpToBadge(badgeList: MutableList<BadgeData>, variant: Variant?, saveText: String, withIcon: Boolean, cacheResolver: BasicCacheResolver) {
            VariantUtils.getDiscountInfoText(variant, cacheResolver.currency, saveText)
                ?.let {
                    BadgeParams(
                        text = it,
                        style = BadgeParams.Style.Sea,
                        size = BadgeParams.Size.Small,
                        startIcon = if (withIcon) DISCOUNT.icon else null
                    )
                }
                ?.let { badgeList.add(BadgeData(it)) }
        }
    }
}
