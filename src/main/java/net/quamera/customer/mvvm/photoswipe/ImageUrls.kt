/*
 * Maps every image to its URL, using an empty string for null so the list size and positions match
 * the input.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.lib.data.cust.RemoteImage

internal suspend fun imageUrls(images: List<RemoteImage>): List<String> {
    return images.map { it.url ?: "" }
}
