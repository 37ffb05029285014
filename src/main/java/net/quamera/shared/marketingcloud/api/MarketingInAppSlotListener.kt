/*
 * Single-method callback, usable as a lambda, that signals an in-app slot became available.
 */
package net.quamera.shared.marketingcloud.api

fun interface MarketingInAppSlotListener {
    fun onInAppSlotAvailable()
}
