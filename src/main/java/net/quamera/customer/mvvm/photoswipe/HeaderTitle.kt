/*
 * Builds a one-based position counter with the slash format, so position 0 of 5 images passes "1"
 * and "5".
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.common.base.utils.StringUtils

internal suspend fun headerTitle(visiblePosition: Int, imagesSize: Int): String {
    return StringUtils.format2Values(
        (visiblePosition + 1).toString(),
        imagesSize.toString(),
        StringUtils.Format2Values.SLASH
    )
}
