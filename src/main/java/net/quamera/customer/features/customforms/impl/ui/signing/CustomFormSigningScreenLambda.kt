/*
 * Wraps CustomFormSigningScreen in a composable lambda value taking no arguments.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import androidx.compose.runtime.Composable

public val customFormSigningScreenLambda: @Composable () -> Unit = @Composable {
    CustomFormSigningScreen()
}
