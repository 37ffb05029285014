/*
 * Displays the sort screen inside the app theme, with the Hilt-injected Navigator provided to the
 * composition through LocalComposeNavigator. The base context is swapped for a LocaleDelegate one
 * before creation, and dark edge-to-edge drawing is turned on before content is set.
 */
package net.quamera.customer.features.explore.impl.sort

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.explore.impl.sort.ui.SortScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

/** Hosts [SortScreen]; opened for a SortEntryDataObject. */
@AndroidEntryPoint
class SortActivity : Hilt_SortActivity() {

    @Inject
    lateinit var navigator: Navigator

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so every resource lookup after attach goes through the
        // context LocaleDelegate produces.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableDarkEdgeToEdge()
        setContent {
            QuameraCustomerTheme {
                // The lateinit navigator has been injected by the time this runs, because the base
                // class injects inside super.onCreate.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    SortScreen()
                }
            }
        }
    }
}
