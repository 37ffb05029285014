/*
 * Hosts the Compose HomeScreen inside a Fragment. Hilt injects a HomeNavigator into the fragment.
 * onCreateView returns a ComposeView that wraps the screen in the app theme and exposes the
 * navigator through LocalComposeNavigator.
 */
package net.quamera.customer.features.home.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.home.impl.navigation.HomeNavigator
import net.quamera.customer.features.home.impl.ui.HomeScreen
import net.quamera.shared.navigation.LocalComposeNavigator

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Field-injected by Hilt. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: HomeNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view tree lifecycle, which for a fragment is its view lifecycle.
        // The composition therefore survives detach and reattach but ends when the fragment's view
        // is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            QuameraCustomerTheme {
                // HomeScreen and its children read the navigator from this composition local
                // instead of taking it as a parameter.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    HomeScreen()
                }
            }
        }
    }
}
