/*
 * Builds this fragment's UI as a Compose view rather than an inflated layout, running the explore
 * screen inside the app theme. The injected navigator reaches the screen through a composition
 * local, so Hilt must fill it before the view is created.
 */
package net.quamera.customer.features.explore.impl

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
import net.quamera.customer.features.explore.impl.navigation.ExploreNavigator
import net.quamera.customer.features.explore.impl.ui.ExploreScreen
import net.quamera.shared.navigation.LocalComposeNavigator

/** Hosts [ExploreScreen]; opened for an ExploreEntryDataObject. */
@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment() {

    /**
     * Hilt sets this before onCreateView runs; being lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var navigator: ExploreNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            QuameraCustomerTheme {
                // Composables below that read LocalComposeNavigator receive this injected
                // navigator.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    ExploreScreen()
                }
            }
        }
    }
}
