/*
 * Holds one composable lambda that ignores its FocusRequester and renders AboutContent from two
 * remembered text resources, two fixed flags and eight no-op callbacks, the last taking a String.
 */
package net.quamera.customer.features.about.impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.shared.resources.text.rememberAnnotatedString
import net.quamera.shared.resources.text.textResource

/**
 * Keeps the lambda in a single val, so every access gets the same function instance instead of
 * building a new one.
 */
object `ComposableSingletons$AboutScreenKt` {

    /**
     * About content with fixed sample texts and no-op callbacks; the focus requester is not used.
     */
    internal val `lambda$-1326496003`: @Composable (FocusRequester) -> Unit = { _ ->
        val appVersion = rememberAnnotatedString(textResource("1.0.0"))
        val designToken = rememberAnnotatedString(textResource("token"))
        AboutContent(
            appVersion,
            true,
            designToken,
            false,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { _: String -> }
        )
    }
}
