/*
 * Hosts the Compose packages screen inside a classic Android view. Hilt injects the packages
 * navigator, and the view inflates a Compose layout and renders the packages UI with that
 * navigator provided as the composition's navigator.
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
import net.quamera.customer.features.businessdetails.impl.packages.navigation.PackagesNavigator
import net.quamera.customer.features.businessdetails.impl.packages.ui.Packages
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.shared.navigation.LocalComposeNavigator

@AndroidEntryPoint
class PackagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_PackagesView(context, attrs) {

    @Inject
    lateinit var navigator: PackagesNavigator

    /**
     * The inflation runs in the property initializer, after Hilt's base class has done its
     * injection. The content lambda reads navigator only when the composition first runs. Nested
     * composables can reach the navigator only through LocalComposeNavigator, so Packages must
     * stay inside the provider.
     */
    private val binding: ViewComposeBinding = inflateView<ViewComposeBinding>(R.layout.view_compose).apply {
        composeView.setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    Packages()
                }
            }
        }
    }
}
