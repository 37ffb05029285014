/*
 * Hosts the licences screen: it wraps the base context for locale, turns on light edge-to-edge
 * drawing, then sets Compose content inside the app theme, exposing the injected navigator to the
 * screen through a composition local.
 */
package net.quamera.customer.features.licences.impl

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.licences.impl.navigation.LicencesNavigator
import net.quamera.customer.features.licences.impl.ui.LicencesScreen
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
internal class LicencesActivity : Hilt_LicencesActivity() {

    /**
     * Injected by Hilt during super.onCreate, which is why setContent runs only after that call.
     */
    @Inject
    lateinit var navigator: LicencesNavigator

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here makes every later resource lookup use the delegate's locale.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    LicencesScreen()
                }
            }
        }
    }
}
