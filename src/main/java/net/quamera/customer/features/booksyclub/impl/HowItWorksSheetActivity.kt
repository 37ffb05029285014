/*
 * Shows HowItWorksSheetScreen as an activity's Compose content. Before attachment, the base
 * context is replaced by the one that LocaleDelegate returns. onCreate then turns on dark
 * edge-to-edge and sets the screen inside the app theme. The Hilt-injected navigator reaches the
 * screen through LocalComposeNavigator rather than as a parameter.
 */
package net.quamera.customer.features.booksyclub.impl

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigator
import net.quamera.customer.features.booksyclub.impl.ui.HowItWorksSheetScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

@AndroidEntryPoint
internal class HowItWorksSheetActivity : Hilt_HowItWorksSheetActivity() {

    /**
     * Lateinit: Hilt fills it by the time super.onCreate returns, so it is set before setContent
     * reads it.
     */
    @Inject
    lateinit var navigator: QuameraClubNavigator

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleDelegate(newBase).updateContext()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableDarkEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                // Any composable under this block that reads LocalComposeNavigator gets this
                // activity's navigator.
                CompositionLocalProvider(
                    value = LocalComposeNavigator provides navigator
                ) {
                    HowItWorksSheetScreen()
                }
            }
        }
    }
}
