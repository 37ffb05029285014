/*
 * Hosts the InTouch channel screen in a Hilt activity. On attach, the context is wrapped by
 * LocaleDelegate. onCreate then turns on light edge-to-edge and sets Compose content that shows
 * InTouchChannelScreen in the app theme, with the injected navigator exposed through
 * LocalComposeNavigator.
 */
package net.quamera.customer.features.intouchchat.impl.channel

import android.content.Context
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.intouchchat.impl.channel.navigation.InTouchChannelNavigator
import net.quamera.customer.features.intouchchat.impl.channel.ui.InTouchChannelScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
internal class InTouchChannelActivity : Hilt_InTouchChannelActivity() {

    @Inject
    lateinit var navigator: InTouchChannelNavigator

    override fun attachBaseContext(newBase: Context) {
        // The wrapping happens before the activity uses its context, so its resources resolve
        // through the context that LocaleDelegate returns.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    InTouchChannelScreen()
                }
            }
        }
    }
}
