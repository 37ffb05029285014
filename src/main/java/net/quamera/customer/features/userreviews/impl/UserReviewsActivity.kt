/*
 * Hosts the user-reviews Compose screen. The base context is swapped for a locale-adjusted one
 * before creation. onCreate then enables edge-to-edge, applies the app theme and supplies the
 * injected navigator to the composition, so UserReviewsScreen can navigate without taking it as a
 * parameter.
 */
package net.quamera.customer.features.userreviews.impl

import android.content.Context
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.userreviews.impl.navigation.UserReviewsNavigator
import net.quamera.customer.features.userreviews.impl.ui.UserReviewsScreen
import net.quamera.shared.activity.context.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
class UserReviewsActivity : Hilt_UserReviewsActivity() {

    /**
     * Injected during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var navigator: UserReviewsNavigator

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so resources and strings resolve against the wrapped context.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator
                ) {
                    UserReviewsScreen()
                }
            }
        }
    }
}
