/*
 * Joins the non-empty names of named objects into one comma-separated string.
 */
package net.quamera.customer.utils

import net.quamera.customer.lib.data.cust.review.NamedObject

object NamedObjectUtils {

    @JvmStatic
    fun getNameFromNamedObjects(namedObjects: List<NamedObject>?): String? =
        namedObjects
            ?.map(NamedObject::name)
            ?.filter { !it.isNullOrEmpty() }
            ?.joinToString()
}
