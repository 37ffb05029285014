/*
 * Composable content that only renders InTouchChannelsScreen, passing it no arguments or state.
 */
package net.quamera.customer.features.intouchchat.impl.channels

import androidx.compose.runtime.Composable
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsScreen

@Composable
internal fun InTouchChannelsActivityContent() {
    InTouchChannelsScreen()
}
