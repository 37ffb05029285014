package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * One shared no-argument callback object; each call returns immediately without effect.
 */
internal object InTouchChannelContentLoadingPreview3_1 : () -> Unit {
    override operator fun invoke() {}
}
