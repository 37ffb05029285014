/*
 * Shows the custom form signing UI in Compose, wrapped in the app theme, and hands the injected
 * Navigator down through LocalComposeNavigator. The base context passes through LocaleDelegate
 * before the activity uses it.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
internal class CustomFormSigningActivity : Hilt_CustomFormSigningActivity() {

    /**
     * Set by the Hilt base class during super.onCreate; reading it before that throws for an
     * uninitialized lateinit.
     */
    @Inject
    lateinit var navigator: Navigator

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so resources and strings the activity loads come from the
        // context LocaleDelegate returns.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    customFormSigningScreenLambda()
                }
            }
        }
    }
}
