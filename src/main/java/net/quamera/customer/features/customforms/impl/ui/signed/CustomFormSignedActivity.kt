/*
 * Shows the signed custom form screen. The base context is wrapped for locale before the activity
 * is created. onCreate turns on light edge-to-edge, then composes the theme. Inside the theme it
 * provides the injected navigator and passes the legacy executor to CustomFormSignedScreen.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.customforms.impl.navigation.CustomFormLegacyExecutor
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
class CustomFormSignedActivity : Hilt_CustomFormSignedActivity() {

    @Inject
    lateinit var legacyExecutor: CustomFormLegacyExecutor

    @Inject
    lateinit var navigator: Navigator

    override fun attachBaseContext(newBase: Context) {
        // Wraps the incoming context so resources resolve in the locale from LocaleDelegate; this
        // has to happen here, before the activity's resources are loaded.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the injected fields inside super.onCreate, so navigator and legacyExecutor
        // are read only after this call.
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()
        setContent {
            QuameraCustomerTheme {
                // Composables below read the navigator through LocalComposeNavigator rather than
                // taking it as a parameter.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    CustomFormSignedScreen(legacyExecutor = legacyExecutor)
                }
            }
        }
    }
}
