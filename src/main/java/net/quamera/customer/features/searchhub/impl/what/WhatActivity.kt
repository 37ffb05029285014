/*
 * Shows the What search screen in its own activity. Before creation it swaps the base context for
 * the one LocaleDelegate returns. On creation it turns on dark edge-to-edge display and sets
 * Compose content: the theme supplies a focus requester that goes to WhatScreen, and the injected
 * navigator is provided through LocalComposeNavigator so composables below can navigate.
 */
package net.quamera.customer.features.searchhub.impl.what

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.searchhub.impl.what.navigation.WhatNavigator
import net.quamera.customer.features.searchhub.impl.what.ui.WhatScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableDarkEdgeToEdge

@AndroidEntryPoint
class WhatActivity : Hilt_WhatActivity() {

    /**
     * Hilt assigns this inside super.onCreate, so it must not be read before that call; setContent
     * below runs after it.
     */
    @Inject
    lateinit var navigator: WhatNavigator

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so wrapping here means every resource lookup by
        // this activity uses the context LocaleDelegate returns.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableDarkEdgeToEdge()
        setContent {
            QuameraCustomerTheme(true) { focusRequester ->
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator
                ) {
                    // The focus requester comes from the theme lambda, so WhatScreen can only be
                    // built inside QuameraCustomerTheme.
                    WhatScreen(focusRequester)
                }
            }
        }
    }
}
