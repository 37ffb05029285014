/*
 * Shows the Feedback screen in its own activity, with the locale context applied before creation
 * and the injected navigator handed to the Compose tree.
 */
package net.quamera.customer.features.feedback.impl

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.feedback.impl.navigation.FeedbackNavigator
import net.quamera.customer.features.feedback.impl.ui.FeedbackScreen
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Set by Hilt during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var navigator: FeedbackNavigator

    override fun attachBaseContext(newBase: Context) {
        // The context from LocaleDelegate wraps the one the system passes and becomes the base
        // before onCreate runs.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()
        setContent {
            QuameraCustomerTheme {
                // Provides this navigator as LocalComposeNavigator to FeedbackScreen and
                // everything it composes.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    FeedbackScreen()
                }
            }
        }
    }
}
