/*
 * As a single-method functional interface, a lambda can report whether Marketing Cloud is enabled.
 */
package net.quamera.shared.marketingcloud.api

fun interface MarketingInAppDualRunGate {
    fun isMarketingCloudEnabled(): Boolean
}
