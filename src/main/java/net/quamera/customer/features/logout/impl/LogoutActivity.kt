/*
 * Hosts the logout screen as a Hilt-injected activity. It swaps in a locale-adjusted base context,
 * enables edge-to-edge drawing, and sets Compose content that wraps LogoutScreen in the app theme
 * with the injected navigator provided through LocalComposeNavigator.
 */
package net.quamera.customer.features.logout.impl

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.logout.api.navigation.LogoutNavigator
import net.quamera.customer.features.logout.impl.ui.LogoutScreen
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
class LogoutActivity : Hilt_LogoutActivity() {

    @Inject
    lateinit var navigator: LogoutNavigator

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context here, before onCreate, makes resources resolve through the context
        // that LocaleDelegate returns.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                // LogoutScreen and its children reach the injected navigator through this
                // composition local.
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator,
                ) {
                    LogoutScreen()
                }
            }
        }
    }
}
