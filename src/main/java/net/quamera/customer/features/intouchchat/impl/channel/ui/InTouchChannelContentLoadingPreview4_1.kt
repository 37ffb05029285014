package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * A shared no-argument callback with an empty body, so calls change nothing.
 */
internal object InTouchChannelContentLoadingPreview4_1 : () -> Unit {
    override operator fun invoke() {}
}
