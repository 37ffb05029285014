/*
 * User actions that the standalone tip screen feeds into its processor.
 */
package net.quamera.customer.features.standalonetip.impl.ui

internal sealed interface StandaloneTipIntent {
    data object ScreenOpen : StandaloneTipIntent
    data object BackClick : StandaloneTipIntent
}
