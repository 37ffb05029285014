/*
 * Shows the location-choosing screen in its own activity. The base context is wrapped for locale
 * before the activity is created. The Compose content is then set edge to edge inside the app
 * theme. The injected navigator is handed to the screen through a composition local rather than as
 * a parameter.
 */
package net.quamera.customer.features.searchhub.impl.where

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.searchhub.impl.where.ui.WhereScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

@AndroidEntryPoint
internal class WhereActivity : Hilt_WhereActivity() {

    @Inject
    lateinit var navigator: Navigator

    override fun attachBaseContext(newBase: Context) {
        // The locale-wrapped context must be attached here, because resources are resolved from
        // the base context from this point on.
        super.attachBaseContext(LocaleDelegate(baseContext = newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableDarkEdgeToEdge()

        setContent {
            // The theme shows the keyboard when the search field takes focus.
            QuameraCustomerTheme(showKeyboardOnInputFocus = true) { focusRequester ->
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    // The theme creates the focus requester and gives it to the screen, so the
                    // screen can focus its search field.
                    WhereScreen(focusRequester)
                }
            }
        }
    }
}
