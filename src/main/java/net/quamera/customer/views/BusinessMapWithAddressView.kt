/*
 * Hosts a Compose map-with-address card inside a classic FrameLayout, so XML layouts can show it.
 * Construction inflates a layout holding a ComposeView. Callers then call assign, which sets that
 * ComposeView's content to BusinessMapWithAddress, built from the given details, resolvers and
 * click callback. Nothing is composed until assign runs, and each later call replaces the content.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.maps.BusinessMapWithAddress
import net.quamera.customer.views.compose.maps.BusinessMapWithAddressParams

class BusinessMapWithAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    /**
     * Each call replaces the whole composed content, so the arguments of the most recent call are
     * the ones shown.
     */
    fun assign(
        businessDetails: BusinessDetails,
        utilsResolver: UtilsResolver,
        cacheResolver: CacheResolver,
        onMapClicked: () -> Unit
    ) {
        binding.composeView.setContent {
            // The Google Play services check sits inside the setContent lambda, so it runs again
            // on every recomposition. businessDetails must also be a Business instance, or the
            // cast throws ClassCastException. Only map taps reach the caller, because
            // onCardClicked is null.
            BusinessMapWithAddress(
                params = BusinessMapWithAddressParams.create(
                    business = businessDetails as Business,
                    googlePlayServicesAvailable = GoogleApiAvailability
                        .getInstance()
                        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS,
                    utilsResolver = utilsResolver,
                    cacheResolver = cacheResolver,
                    onMapClicked = onMapClicked,
                    onCardClicked = null,
                ),
                modifier = Modifier.padding(bottom = 6.dp)
            )
        }
    }
}
