/*
 * Classifies gallery type strings: only try_something_new counts as special, and a null type never
 * does.
 */
package net.quamera.customer.basic.logic.utils.gallery

object GalleryTypes {
    const val TRY_SOMETHING_NEW = "try_something_new"

    @JvmStatic
    val SPECIAL_GALLERY_TYPES: Set<String> = setOf(TRY_SOMETHING_NEW)

    @JvmStatic
    fun isSpecialGalleryType(type: String?): Boolean {
        return type in SPECIAL_GALLERY_TYPES
    }
}
