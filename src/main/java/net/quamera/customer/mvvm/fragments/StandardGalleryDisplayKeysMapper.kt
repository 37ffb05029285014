/*
 * Suspending mapper that collects the display key data of each gallery entry into a set.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

internal class StandardGalleryDisplayKeysMapper :
    suspend (List<MyQuameraGalleryParams>) -> Set<MyQuameraGalleryParams.DisplayKeyData> {

    /**
     * Equal keys from several entries collapse to one, and an empty list gives an empty set.
     */
    override suspend fun invoke(
        gallery: List<MyQuameraGalleryParams>
    ): Set<MyQuameraGalleryParams.DisplayKeyData> =
        gallery.map(MyQuameraGalleryParams::displayKeyData).toSet()
}
