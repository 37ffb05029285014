/*
 * Holds the composable lambda that renders the custom form pop-up screen.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import androidx.compose.runtime.Composable

internal val customFormPopUpScreenContent: @Composable () -> Unit = {
    CustomFormPopUpScreen()
}
