/*
 * Builds the badge list and optional promoted label shown for a business, a service or a single
 * variant. Instances come only from the companion's create overloads. The business overloads
 * choose badges by the Type variant, which also carries the click callbacks the badges may take.
 * The service and variant overloads build discount, delivery-mode and add-on badges. Each builder
 * fills a mutable list through private add helpers that append at most one badge each, then
 * freezes it with toList.
 */
package net.quamera.customer.views.compose.businessdetails

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.VariantUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.featuremanagement.FeatureFlagsUtils

@ConsistentCopyVisibility
data class BusinessBadgesParams private constructor(
    val badges: List<BadgeData>,
    val promotedLabel: ClickableContent<String>?,
    val onClick: () -> Unit,
) {

    /**
     * One badge plus its optional trailing icon. None of the builders here pass extraInfoIcon, so
     * every badge they produce keeps ClickableItem.Hide.
     */
    data class BadgeData(
        val badgeParams: BadgeParams,
        val extraInfoIcon: ClickableItem = ClickableItem.Hide,
    )

    /**
     * Selects which badge set the business overloads build and carries the callbacks attached to
     * those badges. Being sealed lets the when in create cover all three variants without an else
     * branch.
     */
    sealed class Type {

        // Click handlers are absent unless the concrete type provides them
        open val onRecommendedClick: (() -> Unit)? = null
        open val onQuameraGiftCardClick: (() -> Unit)? = null
        open val onPromotedClick: (() -> Unit)? = null
        open val onQuameraPayClick: (() -> Unit)? = null
        open val onKlarnaClick: (() -> Unit)? = null

        class BusinessHeader @JvmOverloads constructor(
            val withSaveUpToBadge: Boolean = true,
            val withSelectedForYouBadge: Boolean = false,
            override val onRecommendedClick: () -> Unit,
            override val onQuameraGiftCardClick: () -> Unit,
            override val onQuameraPayClick: (() -> Unit)?,
            override val onKlarnaClick: (() -> Unit)?,
        ) : Type()

        /**
         * The gallery card variant is the only one that overrides all five callbacks, though the
         * pay and Klarna handlers may still be null.
         */
        class HorizontalGallery(
            override val onRecommendedClick: () -> Unit,
            override val onQuameraGiftCardClick: () -> Unit,
            override val onPromotedClick: () -> Unit,
            override val onQuameraPayClick: (() -> Unit)?,
            override val onKlarnaClick: (() -> Unit)?,
        ) : Type()

        /**
         * Only the promoted callback is set, because this variant's badges (traveling and online
         * services) are built by addBadge, which attaches no click handler.
         */
        class LargeGalleryBottom(override val onPromotedClick: () -> Unit) : Type()

    }

    companion object {

        /**
         * Resolves the gift-card switch from the cached config and delegates to the overload
         * below. cacheResolver must actually be a BasicCacheResolver, since the as cast throws
         * ClassCastException otherwise; a null config counts as gift cards disabled.
         */
        fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            type: Type,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
            onClick: () -> Unit,
        ): BusinessBadgesParams {
            val config = (cacheResolver as BasicCacheResolver).getConfig()
            return create(
                business = business,
                promotedLabels = promotedLabels,
                type = type,
                quameraGiftCardsEnabled = config?.quameraGiftCardsEnabled == true,
                resourcesResolver = resourcesResolver,
                onClick = onClick,
            )
        }

        /**
         * Builds the business badges for the given Type; the when below is the only place that
         * decides which helpers run.
         */
        fun create(
            business: Business,
            promotedLabels: PromotedLabels?,
            type: Type,
            quameraGiftCardsEnabled: Boolean,
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit,
        ): BusinessBadgesParams {

            // Helpers append in call order, so each branch's sequence is the order of the
            // resulting list; toList hands out a read-only snapshot of the builder list.
            val badges = mutableListOf<BadgeData>().apply {
                when (type) {
                    is Type.HorizontalGallery -> {
                        // The gallery shows this badge from the business's own flag, whereas the
                        // header relies only on the flag in its Type and ignores the business.
                        if (business.isSelectedForYou) {
                            addSelectedForYouBadge(
                                list = this,
                                resolver = resourcesResolver
                            )
                        }

                        addSaveUpToBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                        )

                        // The gallery passes withoutText for gift card, pay and Klarna, so those
                        // badges become icon-only there, while the header keeps their labels.
                        addQuameraGiftCardBadge(
                            list = this,
                            quameraGiftCardsEnabled = quameraGiftCardsEnabled,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                            withoutText = true,
                        )

                        addQuameraPayBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                            withoutText = true,
                        )

                        addKlarnaBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                            withoutText = true,
                        )

                        // In the gallery the recommended badge loses its text and, without
                        // recommendedLabelWithDetails, also gets no click handler.
                        addRecommendedBadge(
                            list = this,
                            business = business,
                            type = type,
                            labels = promotedLabels,
                            resolver = resourcesResolver,
                            recommendedLabelWithoutText = true,
                        )
                    }

                    is Type.LargeGalleryBottom -> {
                        // Both use the default withoutText = false, so addBadge produces small Raw
                        // badges with text for this variant.
                        addTravelingBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                        )

                        addOnlineServicesBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                        )
                    }

                    is Type.BusinessHeader -> {
                        if (type.withSelectedForYouBadge) {
                            addSelectedForYouBadge(
                                list = this,
                                resolver = resourcesResolver
                            )
                        }

                        // With the default withSaveUpToBadge = true the header includes the
                        // discount badge unless the caller turns it off.
                        if (type.withSaveUpToBadge) {
                            addSaveUpToBadge(
                                list = this,
                                business = business,
                                resolver = resourcesResolver,
                            )
                        }

                        addQuameraGiftCardBadge(
                            list = this,
                            quameraGiftCardsEnabled = quameraGiftCardsEnabled,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                        )

                        addQuameraPayBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                        )

                        addKlarnaBadge(
                            list = this,
                            business = business,
                            resolver = resourcesResolver,
                            type = type,
                        )

                        // Only the header asks for details, so only here can the recommended badge
                        // become clickable, and then only when a recommendedHint is present.
                        addRecommendedBadge(
                            list = this,
                            business = business,
                            type = type,
                            labels = promotedLabels,
                            resolver = resourcesResolver,
                            recommendedLabelWithDetails = true,
                        )
                    }
                }
            }.toList()

            val promoted = promotedLabels?.promotedLabel

            // The promoted label needs the business flagged promoted and a non-empty
            // promotedLabel, and the header never gets one. Example: a LargeGalleryBottom for a
            // promoted business with label "Sponsored" yields ClickableContent("Sponsored",
            // onPromotedClick); an empty or null label yields null.
            val promotedContent = when {
                type is Type.BusinessHeader -> null
                business.promoted && promoted != null && promoted.isNotEmpty() -> {
                    ClickableContent(
                        content = promoted,
                        onClick = type.onPromotedClick,
                    )
                }
                else -> null
            }
            // The caller's onClick is stored unchanged; it is separate from the per-badge
            // callbacks held in Type.
            return BusinessBadgesParams(
                badges = badges,
                promotedLabel = promotedContent,
                onClick = onClick,
            )
        }

        /**
         * Appends a large Sea discount badge from the business-wide maximum discount rate. The
         * rate reaches the block as it, is turned into a string and inserted into the DISCOUNT
         * resource template with formatSafe, and the result then goes through percent formatting;
         * for example, a rate of 20 is inserted as "20".
         */
        private fun addSaveUpToBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: ResourcesResolver,
        ) {
            val discount = business.maxDiscountRate
            discount.letMoreThanZero {
                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = StringUtils.formatValue(
                                StringUtils.formatSafe(
                                    resolver.getString(BadgeContent.DISCOUNT.text),
                                    "$it"
                                ),
                                StringUtils.Format1Value.PERCENT
                            ),
                            style = BadgeParams.Style.Sea,
                            size = BadgeParams.Size.Large(),
                            startIcon = BadgeContent.DISCOUNT.icon
                        )
                    )
                )
            }
        }

        /**
         * Needs both the config switch and the business accepting gift cards. With withoutText the
         * label becomes null, but the icon, style and click handler stay, so the badge remains
         * tappable through type.onQuameraGiftCardClick.
         */
        private fun addQuameraGiftCardBadge(
            list: MutableList<BadgeData>,
            quameraGiftCardsEnabled: Boolean,
            business: Business,
            resolver: ResourcesResolver,
            type: Type,
            withoutText: Boolean = false,
        ) {
            if (quameraGiftCardsEnabled && business.acceptQuameraGiftCards) {
                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = resolver.getString(R.string.quamera_gift_cards).takeUnless { withoutText },
                            style = BadgeParams.Style.Boost,
                            size = BadgeParams.Size.Large(onClick = type.onQuameraGiftCardClick),
                            startIcon = R.drawable.payments_gift
                        )
                    )
                )
            }
        }

        /**
         * The text prefers the label from promotedLabels and falls back to the RECOMMENDED
         * resource when labels or its label is null or empty; recommendedLabelWithoutText then
         * nulls the text, whichever source won.
         */
        private fun addRecommendedBadge(
            list: MutableList<BadgeData>,
            business: Business,
            type: Type,
            labels: PromotedLabels?,
            resolver: ResourcesResolver,
            recommendedLabelWithoutText: Boolean = false,
            recommendedLabelWithDetails: Boolean = false,
        ) {
            // A business not marked recommended gets no badge, whatever promotedLabels holds.
            if (business.isRecommended) {
                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = (
                                labels
                                    ?.recommendedLabel
                                    ?.takeIf { it.isNotEmpty() }
                                    ?: resolver.getString(BadgeContent.RECOMMENDED.text)
                                ).takeUnless { recommendedLabelWithoutText },
                            style = BadgeParams
                                .Style
                                .White,
                            size = BadgeParams
                                .Size
                                .Large(
                                    onClick = type.onRecommendedClick
                                        .takeIf {
                                            // The handler is kept only when a non-empty hint
                                            // exists and details are requested, otherwise Large
                                            // receives null; isNullOrEmpty treats a missing labels
                                            // object the same as an empty hint.
                                            labels?.recommendedHint.isNullOrEmpty().not() && recommendedLabelWithDetails
                                        }
                                ),
                            startIcon = BadgeContent.RECOMMENDED.icon,
                        )
                    )
                )
            }
        }

        /**
         * Shared builder for text-or-icon badges. With withoutText it makes a large Basic
         * icon-only badge, otherwise a small Raw badge with the resolved text. Nothing is added
         * when condition is false, and neither form sets a click handler.
         */
        private fun addBadge(
            list: MutableList<BadgeData>,
            resolver: ResourcesResolver,
            condition: Boolean,
            withoutText: Boolean,
            content: BadgeContent,
        ) {
            if (condition) {
                list.add(
                    if (withoutText) {
                        BadgeData(
                            badgeParams = BadgeParams(
                                text = null,
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Large(),
                                startIcon = content.icon,
                            )
                        )
                    } else {
                        BadgeData(
                            BadgeParams(
                                text = resolver.getString(content.text),
                                style = BadgeParams.Style.Raw,
                                size = BadgeParams.Size.Small,
                                startIcon = content.icon,
                            )
                        )
                    }
                )
            }
        }

        /**
         * Shown whenever the business has any traveling value, whatever its content; only null
         * hides it.
         */
        private fun addTravelingBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: ResourcesResolver,
            withoutText: Boolean = false,
        ) {
            addBadge(
                list = list,
                resolver = resolver,
                condition = business.traveling != null,
                withoutText = withoutText,
                content = BadgeContent.MOBILE
            )
        }

        /**
         * Same pattern as the traveling badge, driven by the hasOnlineServices flag.
         */
        private fun addOnlineServicesBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: ResourcesResolver,
            withoutText: Boolean = false,
        ) {
            addBadge(
                list = list,
                resolver = resolver,
                condition = business.hasOnlineServices,
                withoutText = withoutText,
                content = BadgeContent.ONLINE_SERVICES
            )
        }

        /**
         * The cashback feature flag swaps text, icon and style together through a destructured
         * Triple, so the two designs never mix. The flag is read on every call, so badges built
         * before and after a flag change can differ.
         */
        private fun addQuameraPayBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: ResourcesResolver,
            type: Type,
            withoutText: Boolean = false,
        ) {
            if (business.acceptQuameraPay) {
                val (payTextRes, payIconRes, style) =  if (FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING)) {
                    Triple(
                        R.string.quamera_pay_cashback_badge,
                        R.drawable.misc_reverse,
                        BadgeParams.Style.Positive,
                    )
                } else {
                    Triple(
                        R.string.quamera_pay_badge,
                        R.drawable.quamera_pay,
                        BadgeParams.Style.QuameraPay,
                    )
                }

                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = resolver.getString(payTextRes).takeUnless { withoutText },
                            style = style,
                            size = BadgeParams.Size.Large(onClick = type.onQuameraPayClick),
                            startIcon = payIconRes,
                        )
                    )
                )
            }
        }

        private fun addKlarnaBadge(
            list: MutableList<BadgeData>,
            business: Business,
            resolver: ResourcesResolver,
            type: Type,
            withoutText: Boolean = false,
        ) {
            // Klarna needs Quamera Pay acceptance as well as its own flag. It therefore never
            // appears without the Quamera Pay badge, and it always comes right after it.
            if (
                business.acceptQuameraPay &&
                FeatureFlagsUtils.isEnabled(FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG)
            ) {
                // Its click comes from type.onKlarnaClick, which may be null for either Type that
                // sets it.
                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = resolver.getString(R.string.klarna).takeUnless { withoutText },
                            style = BadgeParams.Style.Klarna,
                            size = BadgeParams.Size.Large(onClick = type.onKlarnaClick),
                            startIcon = R.drawable.misc_klarna,
                        )
                    )
                )
            }
        }

        /**
         * Appends unconditionally, so callers decide whether the badge belongs. The label is
         * uppercased with Kotlin's uppercase(), which uses the invariant locale rather than the
         * device locale.
         */
        private fun addSelectedForYouBadge(
            list: MutableList<BadgeData>,
            resolver: ResourcesResolver
        ) {
            list.add(
                BadgeData(
                    badgeParams = BadgeParams(
                        text = resolver.getString(R.string.suggested_businesses_for_you_badge).uppercase(),
                        style = BadgeParams.Style.Sea,
                        size = BadgeParams.Size.Large(),
                        startIcon = R.drawable.misc_magic_stars,
                    )
                )
            )
        }

        /**
         * Builds badges for a single service: an optional save-up discount, then at most one
         * delivery badge, then an add-ons badge. No promoted label is ever produced, and a null
         * service yields no delivery or add-on badge.
         */
        fun create(
            service: Service?,
            includeSaveUpToBadge: Boolean = false,
            cacheResolver: CacheResolver? = null,
            resourcesResolver: ResourcesResolver,
            onClick: () -> Unit,
        ): BusinessBadgesParams {
            val badges = mutableListOf<BadgeData>().apply {
                // Both the request flag and a cache resolver are required, because the currency
                // comes from cacheResolver. The first variant whose discount is explicitly
                // non-constant is chosen; variants with a null or constant discount are skipped,
                // and if none match, null is passed on.
                if (includeSaveUpToBadge && cacheResolver != null) {
                    val variant = service?.variants?.firstOrNull { it.discount?.isConstant == false }

                    addSaveUpToBadge(
                        list = this,
                        variant = variant,
                        saveUpToTemplate = resourcesResolver.getString(R.string.discount_save_up_to),
                        showIcon = true,
                        cacheResolver = cacheResolver,
                    )
                }

                when {
                    // The when makes the delivery badges exclusive: a service flagged as both
                    // online and traveling shows only the online badge.
                    service?.isOnlineService == true -> {
                        add(
                            BadgeData(
                                badgeParams = BadgeParams(
                                    text = resourcesResolver.getString(BadgeContent.ONLINE_SERVICE.text),
                                    style = BadgeParams.Style.Basic,
                                    size = BadgeParams.Size.Small,
                                    startIcon = BadgeContent.ONLINE_SERVICE.icon,
                                )
                            )
                        )
                    }

                    service?.isTravelingService == true -> {
                        add(
                            BadgeData(
                                badgeParams = BadgeParams(
                                    text = resourcesResolver.getString(BadgeContent.MOBILE.text),
                                    style = BadgeParams.Style.Basic,
                                    size = BadgeParams.Size.Small,
                                    startIcon = BadgeContent.MOBILE.icon,
                                )
                            )
                        )
                    }
                }

                // Independent of the delivery badge, so a service can end up with up to three
                // badges.
                if (service?.addonsAvailable == true) {
                    add(
                        BadgeData(
                            badgeParams = BadgeParams(
                                text = resourcesResolver.getString(BadgeContent.ADD_ONS.text),
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                startIcon = BadgeContent.ADD_ONS.icon,
                            )
                        )
                    )
                }
            }.toList()

            return BusinessBadgesParams(
                badges = badges,
                promotedLabel = null,
                onClick = onClick,
            )
        }

        /**
         * Builds a compact price-cut badge for one variant, using the fixed template "-%s" and no
         * icon. The list is empty when VariantUtils returns no text.
         */
        fun create(
            variant: Variant,
            cacheResolver: CacheResolver,
            onClick: () -> Unit,
        ): BusinessBadgesParams {
            val badges = mutableListOf<BadgeData>().apply {
                addSaveUpToBadge(
                    list = this,
                    variant = variant,
                    saveUpToTemplate = "-%s",
                    showIcon = false,
                    cacheResolver = cacheResolver,
                )
            }.toList()

            return BusinessBadgesParams(
                badges = badges,
                promotedLabel = null,
                onClick = onClick,
            )
        }

        /**
         * Variant-based counterpart of the business save-up helper. The text comes entirely from
         * VariantUtils.getDiscountInfoText with the cache's currency, and a null result adds
         * nothing. Unlike the business version, the badge is Small, and its DISCOUNT icon is
         * dropped when showIcon is false.
         */
        private fun addSaveUpToBadge(
            list: MutableList<BadgeData>,
            variant: Variant?,
            saveUpToTemplate: String,
            showIcon: Boolean,
            cacheResolver: CacheResolver,
        ) {
            VariantUtils.getDiscountInfoText(
                variant = variant,
                currency = cacheResolver.currency,
                saveUpToTemplate = saveUpToTemplate,
            )?.let {
                list.add(
                    BadgeData(
                        badgeParams = BadgeParams(
                            text = it,
                            style = BadgeParams.Style.Sea,
                            size = BadgeParams.Size.Small,
                            startIcon = BadgeContent.DISCOUNT
                                .icon
                                .takeIf { showIcon },
                        )
                    )
                )
            }
        }
    }
}
