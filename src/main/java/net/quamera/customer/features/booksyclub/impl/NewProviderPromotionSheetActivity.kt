/*
 * Hosts NewProviderPromotionSheetScreen as an activity's Compose content, following the same
 * sequence as the how-it-works sheet activity. attachBaseContext swaps in the context from
 * LocaleDelegate, and onCreate enables dark edge-to-edge. The screen is then composed inside
 * QuameraCustomerTheme, with the injected navigator exposed via LocalComposeNavigator.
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
import net.quamera.customer.features.booksyclub.impl.ui.NewProviderPromotionSheetScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

@AndroidEntryPoint
internal class NewProviderPromotionSheetActivity : Hilt_NewProviderPromotionSheetActivity() {

    @Inject
    lateinit var navigator: QuameraClubNavigator

    /**
     * Runs before onCreate, so everything the activity later resolves from its context uses the
     * updated one.
     */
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
                // Provides the navigator implicitly, so the screen composable takes no navigator
                // argument.
                CompositionLocalProvider(
                    value = LocalComposeNavigator provides navigator
                ) {
                    NewProviderPromotionSheetScreen()
                }
            }
        }
    }
}
