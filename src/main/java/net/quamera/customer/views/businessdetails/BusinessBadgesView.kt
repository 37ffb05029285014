/*
 * A FrameLayout hosts a Compose view that draws business badges from a params value kept in
 * Compose state. Either assign overload builds the params and then recomputes visibility. One
 * builds them from a business and its resolvers, the other from a single service. Because params
 * is snapshot state, the composition redraws when it changes. Until the first assign, params is
 * null, nothing is drawn and the view is gone.
 */
package net.quamera.customer.views.businessdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadges
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.extensions.inflateView

class BusinessBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewComposeBinding

    /**
     * mutableStateOf makes writes from assign trigger recomposition of the content set in init.
     */
    private var params: BusinessBadgesParams? by mutableStateOf(null)

    init {
        binding = inflateView(R.layout.view_compose)
        // The content reads params inside the composition, so it stays empty while params is null.
        // It follows later assignments without another setContent call.
        binding.composeView.setContent { params?.let { BusinessBadges(params = it) } }
        // params is still null at this point, so this sets the view to GONE.
        updateVisibility()
    }

    /**
     * Uses the extension overload that reads the gift-card switch from cacheResolver, so that
     * resolver must be a BasicCacheResolver.
     */
    fun assign(
        business: Business,
        promotedLabels: PromotedLabels?,
        type: BusinessBadgesParams.Type,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
        onClick: () -> Unit
    ) {
        params = BusinessBadgesParams.create(
            business = business,
            promotedLabels = promotedLabels,
            type = type,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            onClick = onClick,
        )
        updateVisibility()
    }

    /**
     * The service variant passes no promoted labels, type or flags. Its resources resolver must be
     * a BasicResourcesResolver.
     */
    fun assign(
        service: Service,
        resourcesResolver: ResourcesResolver,
        onClick: () -> Unit
    ) {
        params = BusinessBadgesParams.create(
            service = service,
            resourcesResolver = resourcesResolver as BasicResourcesResolver,
            onClick = onClick
        )
        updateVisibility()
    }

    private fun updateVisibility() {
        // The view is visible when there is at least one badge, or when there are none but a
        // promoted label exists. For example, empty badges with a null label give GONE. Null
        // params also give GONE, since both checks then see null.
        visibility = if (params?.badges.isNullOrEmpty()) {
            if (params?.promotedLabel != null) View.VISIBLE else View.GONE
        } else {
            View.VISIBLE
        }
    }

}
