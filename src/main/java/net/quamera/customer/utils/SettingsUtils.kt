/*
 * Fills a ComposeView host with one branded connect button drawn under the app's Compose theme,
 * with one setup method per sign-in provider. The two methods differ only in brand theme and label
 * resource. Each call replaces whatever content the host showed before, and the given onClick is
 * passed straight to the button.
 */
package net.quamera.customer.utils

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import kotlin.jvm.JvmStatic
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

object SettingsUtils {

    @JvmStatic
    fun setupGoogleConnectButton(hostView: ComposeView, onClick: () -> Unit) {
        hostView.setContent {
            QuameraCustomerTheme {
                ActionButton(
                    params = ActionButtonParams.createBrandButton(
                        theme = ActionButtonParams.BrandTheme.GOOGLE_GRAY,
                        text = stringResource(R.string.profile_connect_with_google),
                        onClick = onClick,
                    )
                )
            }
        }
    }

    @JvmStatic
    fun setupFacebookConnectButton(hostView: ComposeView, onClick: () -> Unit) {
        hostView.setContent {
            QuameraCustomerTheme {
                ActionButton(
                    params = ActionButtonParams.createBrandButton(
                        theme = ActionButtonParams.BrandTheme.FACEBOOK_COLOR,
                        text = stringResource(R.string.profile_connect_with_facebook),
                        onClick = onClick,
                    )
                )
            }
        }
    }
}
