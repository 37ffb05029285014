/*
 * Hosts the business shop page as Compose content inside a business details section view. Hilt
 * injects a BusinessShopNavigator, and the init block inflates a compose layout. Its content wraps
 * BusinessShopPageView in the customer theme, with the navigator provided as
 * LocalComposeNavigator.
 */
package net.quamera.customer.views.businessdetails

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.features.businessdetails.impl.shop.navigation.BusinessShopNavigator
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.shared.navigation.LocalComposeNavigator

@AndroidEntryPoint
class BusinessShopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseBusinessDetailsSectionView(context, attrs) {

    /**
     * The navigator is read only inside the setContent lambda, which runs when the content
     * composes rather than when setContent is called.
     */
    @Inject
    lateinit var navigator: BusinessShopNavigator

    private val binding: ViewComposeBinding =
        inflateView(R.layout.view_compose)

    init {
        binding.composeView.apply {
            setContent {
                QuameraCustomerTheme {
                    CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                        BusinessShopPageView()
                    }
                }
            }
        }
    }
}
