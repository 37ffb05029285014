package net.quamera.customer.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewWrapperProvider
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * Wraps each preview that uses this provider in QuameraCustomerTheme, so previews render with the
 * app styling.
 */
internal class ThemeWrapper : PreviewWrapperProvider {
    @Composable
    override fun Wrap(content: @Composable () -> Unit) = QuameraCustomerTheme { content() }
}
