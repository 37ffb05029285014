/*
 * Hosts the when step as a Hilt-injected activity that shows WhenScreen inside the app theme. The
 * injected navigator reaches the composables through LocalComposeNavigator, so they can navigate
 * without taking it as a parameter.
 */
package net.quamera.customer.features.searchhub.impl.datetime

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.searchhub.impl.datetime.ui.WhenScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

/** Content of the when step: [WhenScreen] with its default arguments. */
internal val WhenActivityContent: @Composable () -> Unit = { WhenScreen() }

@AndroidEntryPoint
class WhenActivity : Hilt_WhenActivity() {

    @Inject
    lateinit var navigator: Navigator

    override fun attachBaseContext(newBase: Context) {
        // The context returned by LocaleDelegate is attached in place of newBase, so resource
        // lookups in this activity go through it.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableDarkEdgeToEdge()
        setContent {
            QuameraCustomerTheme {
                // Hilt injects navigator during super.onCreate; reading this lateinit property any
                // earlier would throw.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    WhenActivityContent()
                }
            }
        }
    }
}
