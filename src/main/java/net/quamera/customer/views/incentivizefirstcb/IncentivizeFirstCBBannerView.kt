/*
 * Hosts the Compose banner inside a classic view layout and keeps it hidden until assign supplies
 * pre-booking data. The params field lives in Compose state, so setting it recomposes the content
 * that is registered once at construction.
 */
package net.quamera.customer.views.incentivizefirstcb

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.incentivizefirstcb.IncentivizeFirstCBBanner
import net.quamera.customer.views.compose.incentivizefirstcb.IncentivizeFirstCBBannerParams

class IncentivizeFirstCBBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var binding: ViewComposeBinding = inflateView(R.layout.view_compose
    ) as ViewComposeBinding

    /**
     * Compose snapshot state, so each assignment recomposes the content below. While it is null,
     * nothing is drawn.
     */
    private var params: IncentivizeFirstCBBannerParams? by mutableStateOf(null)

    init {
        binding.composeView.setContent {
            params?.let {
                IncentivizeFirstCBBanner(it)
            }
        }

        // Params is still null at this point, so the view starts out GONE.
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility = if (params == null) GONE else VISIBLE
    }


    fun assign(
        description: String,
        onViewClick: () -> Unit
    ) {
        params = IncentivizeFirstCBBannerParams.PreBooking(
            description = description,
            onBannerClick = onViewClick
        )

        // Visibility is not derived from the Compose state, so it must be refreshed by hand after
        // each assignment.
        updateVisibility()
    }
}
