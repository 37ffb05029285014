package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * A single shared no-argument callback whose invoke ignores every call.
 */
internal object InTouchChannelContentLoadingPreview1_1 : () -> Unit {
    override operator fun invoke() {}
}
