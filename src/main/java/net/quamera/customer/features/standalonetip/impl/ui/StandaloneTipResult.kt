/*
 * Result type for the screen; it declares no variants here.
 */
package net.quamera.customer.features.standalonetip.impl.ui

internal sealed interface StandaloneTipResult
