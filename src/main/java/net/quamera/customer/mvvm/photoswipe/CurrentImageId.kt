/*
 * A function object that takes the pair built by currentImageForAnalytics and yields its image's
 * id, ignoring the Boolean.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.lib.data.cust.RemoteImage

internal object CurrentImageId : (Pair<RemoteImage, Boolean>) -> Int? {
    override fun invoke(
        currentImageForAnalytics: Pair<RemoteImage, Boolean>
    ): Int? {
        return currentImageForAnalytics.first.id
    }
}
