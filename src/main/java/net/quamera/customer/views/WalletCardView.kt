/*
 * Shows one loyalty card in a view. Params.create turns a LoyaltyCard and a Mode into flat display
 * values, and assign copies those values into the inflated binding. Mode picks which of the basic
 * or details layouts is visible, whether extra bottom padding is applied and whether a stamps grid
 * is built. Background and business logo images load through GlideModule, with bundled drawables
 * used when no image is given. assign can run again on the same view, and each call overwrites the
 * texts, click listener and Compose content.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewWalletCardBinding
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCardStatus
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.CardWithCutoutTransformation
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.customer.views.compose.loyaltycards.StampsGrid
import net.quamera.customer.views.compose.loyaltycards.StampsGridParams

class WalletCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding: ViewWalletCardBinding = inflateView(R.layout.view_wallet_card)

    fun assign(params: Params) {
        with(binding) {
            basicLayout.isVisible = params.isBasicLayoutVisible
            detailsLayout.isVisible = params.isDetailsLayoutVisible
            // Padding changes only when a value is given. A null value keeps the current bottom
            // padding, including one set by an earlier assign on the same view.
            params.customRootBottomPadding?.let { customPadding ->
                root.updatePadding(
                    bottom = resources.getDimensionPixelSize(customPadding)
                )
            }
            cardType.text = params.cardType
            statusBadge.setTextAndVisibility(params.badgeText)
            // Both badge colors are color resource ids resolved here. Params built without create
            // must set them, because the default 0 is not a resource id.
            statusBadge.setTextColor(ContextCompat.getColor(context, params.badgeTextColor))
            statusBadge.background.setTint(ContextCompat.getColor(context, params.badgeBackgroundColor))
            additionalInfoDescription.text = params.additionalInfoDescription
            additionalInfo.text = params.additionalInfo
            rewardName.text = params.rewardName
            rewardDescription.text = params.rewardDescription
            // stampHeader and rewardDescription both show the same rewardDescription string.
            stampHeader.text = params.rewardDescription
            businessName.text = params.businessName
            GlideModule.load(
                context,
                params.businessLogoUrl,
                R.drawable.business_logo_default,
                businessLogo
            )
            setBackgroundImage(params.backgroundImageUrl)
            // The lambda reads params.onClick only when a click happens. A null onClick makes the
            // click do nothing, though the root is still clickable.
            root.setOnClickListener { params.onClick?.invoke() }
            // The Compose content is replaced on every call. A null gridParams leaves it empty, so
            // a grid from earlier Params is removed.
            stampsView.setContent {
                params.gridParams?.let {
                    StampsGrid(it)
                }
            }
        }
    }

    private fun setBackgroundImage(backgroundImageUrl: String?) {
        // A null or empty URL falls back to the bundled cover drawable. Both branches use the same
        // fit-center plus cutout transformation, so the fallback is shaped like a loaded image.
        if (backgroundImageUrl.isNullOrEmpty()) {
            GlideModule.load(
                context,
                R.drawable.loyalty_card_cover_009,
                MultiTransformation(FitCenter(), CardWithCutoutTransformation(12)),
                binding.backgroundImage
            )
        } else {
            GlideModule.load(
                context,
                backgroundImageUrl,
                MultiTransformation(FitCenter(), CardWithCutoutTransformation(12)),
                binding.backgroundImage
            )
        }
    }

    /**
     * Plain display values for one card. onClick overrides the listener from
     * AdapterItemViewParams.
     */
    data class Params(
        val cardId: String? = null,
        val cardType: String? = null,
        val badgeText: String? = null,
        @ColorRes val badgeTextColor: Int = 0,
        @ColorRes val badgeBackgroundColor: Int = 0,
        val additionalInfoDescription: String? = null,
        val additionalInfo: String? = null,
        val rewardName: String? = null,
        val rewardDescription: String? = null,
        val businessLogoUrl: String? = null,
        val businessName: String? = null,
        val backgroundImageUrl: String? = null,
        override val onClick: ItemViewParamsOnClickListener? = null,
        val isBasicLayoutVisible: Boolean = true,
        val isDetailsLayoutVisible: Boolean = false,
        @DimenRes val customRootBottomPadding: Int? = null,
        val gridParams: StampsGridParams? = null,
    ) : AdapterItemViewParams() {
        companion object {
            fun create(
                card: LoyaltyCard,
                mode: Mode = Mode.BASIC,
                resourcesResolver: ResourcesResolver,
                utilsResolver: UtilsResolver,
                onClick: () -> Unit = {}
            ): Params {
                // Only COMPLETED or EXPIRED cards get a badge, and the `!!` runs only in those
                // cases, where status is non-null. Only COMPLETED gets the green color pair.
                // EXPIRED and any other status get black on very light gray. rewardDescription
                // fills the stamp reward template with card.stampNumber through
                // StringUtils.formatSafe. Worked example: DETAILS hides the basic layout, shows
                // the details layout, sets offset_16dp bottom padding and builds a
                // StampsGridParams from the card. BASIC does the reverse, with null padding and no
                // grid.
                return Params(
                    cardId = card.id,
                    cardType = resourcesResolver.getString(R.string.loyalty_card),
                    badgeText = if (card.status == LoyaltyCardStatus.COMPLETED || card.status == LoyaltyCardStatus.EXPIRED)
                        utilsResolver.textUtilsTranslateEnum(card.status!!) else null,
                    badgeTextColor = if (card.status == LoyaltyCardStatus.COMPLETED) R.color.green_status else R.color.black,
                    badgeBackgroundColor = if (card.status == LoyaltyCardStatus.COMPLETED) R.color.green_status_light else R.color.gray_very_light,
                    additionalInfoDescription = resourcesResolver.getString(R.string.loyalty_card_collected),
                    additionalInfo = card.getFormattedCardBalance(),
                    rewardName = card.rewardName,
                    rewardDescription = StringUtils.formatSafe(
                        resourcesResolver.getString(
                            R.string.loyalty_card_stamp_reward_description
                        ),
                        card.stampNumber
                    ),
                    businessLogoUrl = card.business?.logoUrl,
                    businessName = card.business?.name,
                    backgroundImageUrl = card.cardImage?.url,
                    onClick = ItemViewParamsOnClickListener { onClick() },
                    isBasicLayoutVisible = mode == Mode.BASIC,
                    isDetailsLayoutVisible = mode == Mode.DETAILS,
                    customRootBottomPadding = if (mode == Mode.DETAILS) R.dimen.offset_16dp else null,
                    gridParams = if (mode == Mode.DETAILS) StampsGridParams.create(card) else null,
                )
            }
        }

        /**
         * Controls the layout, padding and grid choices in create. A card is shown in exactly one
         * of these modes.
         */
        enum class Mode {
            BASIC,
            DETAILS
        }
    }
}
