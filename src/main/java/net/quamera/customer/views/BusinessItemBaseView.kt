/*
 * Base class for list rows that show one business. assignBusiness fills the cover image, name,
 * address with distance, and review rank from a Business, and keeps that business so a tap on the
 * row can report it. Subclasses supply the four child views. The click handler receives the
 * business plus the image and reviews views, and clearTransitionNames resets the transition names
 * on those same two views.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.BusinessUtils

abstract class BusinessItemBaseView : LinearLayout {

    abstract val imageView: CoverImageView

    abstract val businessNameView: TextView

    abstract val businessAddressView: TextView

    abstract val reviews: ReviewRankAndCountView

    protected var business: Business? = null

    var onClick: ((Business, View, View) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The listener is registered here without reading the abstract views, so subclass view
     * properties need not exist yet. Until the first assignBusiness call, business is null and
     * taps do nothing.
     */
    init {
        setOnClickListener {
            invokeOnClick()
        }
    }

    open fun assignBusiness(
        business: Business,
        promotedLabels: PromotedLabels?,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        externalToolsResolver: ExternalToolsResolver,
        onRecommendedBadgeClick: () -> Unit,
        onQuameraGiftCardBadgeClick: () -> Unit,
        onPromotedLabelClick: () -> Unit,
        onQuameraPayBadgeClick: (() -> Unit)?,
        onKlarnaBadgeClick: (() -> Unit)?,
    ) {
        this.business = business

        BusinessUtils.loadCover(
            context,
            business,
            imageView,
        )

        businessNameView.text = business.name ?: ""
        businessAddressView.text = BusinessUtils.getAddress(context, business)
        reviews.assign(business.reviewsRank, business.reviewsCount)

        val cacheResolver = ViewUtils.getCacheResolver(this)
        // This adds the distance to the address text that was set just above, so it must run after
        // the address is assigned. The config comes from the resolver looked up from this view.
        BusinessUtils.addDistanceToAddress(context, cacheResolver.getConfig(), business, businessAddressView)
    }

    open fun clearTransitionNames() {
        ViewCompat.setTransitionName(imageView,null)
        ViewCompat.setTransitionName(reviews, null)
    }

    protected fun invokeOnClick() {
        business?.let { onClick?.invoke(it, imageView, reviews) }
    }
}
