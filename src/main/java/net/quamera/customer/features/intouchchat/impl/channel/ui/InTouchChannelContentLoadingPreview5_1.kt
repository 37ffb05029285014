package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * One shared callback taking an Int that it ignores, doing nothing.
 */
internal object InTouchChannelContentLoadingPreview5_1 : (Int) -> Unit {
    override operator fun invoke(it: Int) {}
}
