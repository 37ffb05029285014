/*
 * Declares a single operation that pauses or resumes in-app message display.
 */
package net.quamera.shared.marketingcloud.api

interface MarketingInAppClient {
    fun setDisplayPaused(paused: Boolean)
}
