/*
 * Hosts the search hub screen in its own activity. Hilt injects the navigator, and the base
 * context is replaced by the one LocaleDelegate returns from updateContext. onCreate then turns on
 * edge-to-edge display and builds a Compose tree of QuameraCustomerTheme(false) around
 * SearchHubScreen.
 */
package net.quamera.customer.features.searchhub.impl.hub

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.searchhub.impl.hub.navigation.SearchHubNavigator
import net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.enableLightEdgeToEdge
import net.quamera.shared.navigation.LocalComposeNavigator

@AndroidEntryPoint
class SearchHubActivity : Hilt_SearchHubActivity() {

    /**
     * Hilt fills this inside super.onCreate, so it can be read only after that call, as the
     * setContent block below does.
     */
    @Inject
    lateinit var navigator: SearchHubNavigator

    override fun attachBaseContext(newBase: Context) {
        // The context has to be swapped here, because attachBaseContext runs before onCreate and
        // the content is built from this context.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme(false) {
                // Composables under SearchHubScreen get the navigator through
                // LocalComposeNavigator, so it has to be provided above them.
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator,
                ) {
                    SearchHubScreen()
                }
            }
        }
    }
}
