/*
 * Holds up to eight gallery groups that Gson fills from the JSON keys "1" through "8". They are
 * kept private, so callers reach them only by numeric position through getGallery.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.GalleryBusinesses

class GalleryResponse(
    @SerializedName("1")
    private val galleryBusinesses1: GalleryBusinesses? = null,

    @SerializedName("2")
    private val galleryBusinesses2: GalleryBusinesses? = null,

    @SerializedName("3")
    private val galleryBusinesses3: GalleryBusinesses? = null,

    @SerializedName("4")
    private val galleryBusinesses4: GalleryBusinesses? = null,

    @SerializedName("5")
    private val galleryBusinesses5: GalleryBusinesses? = null,

    @SerializedName("6")
    private val galleryBusinesses6: GalleryBusinesses? = null,

    @SerializedName("7")
    private val galleryBusinesses7: GalleryBusinesses? = null,

    @SerializedName("8")
    private val galleryBusinesses8: GalleryBusinesses? = null

) : BaseResponse() {

    /**
     * Maps a 1-based position to its slot. getGallery(3) returns the object read from key "3",
     * while 0, 9 or any other value returns null. A slot whose key was missing from the JSON also
     * returns null.
     */
    fun getGallery(gallery: Int): GalleryBusinesses? = when (gallery) {
        1 -> galleryBusinesses1
        2 -> galleryBusinesses2
        3 -> galleryBusinesses3
        4 -> galleryBusinesses4
        5 -> galleryBusinesses5
        6 -> galleryBusinesses6
        7 -> galleryBusinesses7
        8 -> galleryBusinesses8
        else -> null
    }
}
