/*
 * Lists the kinds of business image, each tied to a lowercase wire string.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

enum class ImageCategory( private val value: String ) {
    @SerializedName("logo")
    LOGO("logo"),

    @SerializedName("cover")
    COVER("cover"),

    @SerializedName("biz_photo")
    BIZ_PHOTO("biz_photo"),

    @SerializedName("inspiration")
    INSPIRATION("inspiration"),

    @SerializedName("quamera_award")
    QUAMERA_AWARD("quamera_award");

    /**
     * Gives the same wire string Gson uses, so BIZ_PHOTO prints "biz_photo", not the constant
     * name.
     */
    override fun toString(): String = value
}
