package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * A single shared Int callback that discards its argument and does nothing.
 */
internal object InTouchChannelContentLoadingPreview2_1 : (Int) -> Unit {
    override operator fun invoke(it: Int) {}
}
