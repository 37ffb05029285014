/*
 * Hosts the About screen in an activity. It wraps the base context through LocaleDelegate, then
 * sets Compose content that applies the app theme and provides the injected navigator to
 * AboutScreen through LocalComposeNavigator.
 */
package net.quamera.customer.features.about.impl

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.about.impl.navigation.AboutNavigator
import net.quamera.customer.features.about.impl.ui.AboutScreen
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

/**
 * Entry [androidx.activity.ComponentActivity] for the About feature.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    /**
     * Hilt injects this before setContent reads it; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var navigator: AboutNavigator

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before the activity uses its context, makes resources resolve with the
        // locale from LocaleDelegate.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator,
                ) { AboutScreen() }
            }
        }
    }
}
