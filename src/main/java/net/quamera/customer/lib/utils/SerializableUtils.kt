/*
 * Turns a stored string back into a Serializable object. It first reads the string as JSON through
 * a lazily built Gson instance, and falls back to ObjectSerializerUtils when that yields null or
 * throws.
 */
package net.quamera.customer.lib.utils

import java.io.Serializable

import net.quamera.customer.lib.data.utils.GsonUtils

object SerializableUtils {
    private val gson by lazy {
        GsonUtils.createGsonSerializer(false)
    }

    @JvmStatic
    fun <T : Serializable> getSerializedObject(stringData: String?, clazz: Class<T>): T? {
        try {
            return gson.fromJson(stringData, clazz)
                ?: if (stringData.isNullOrEmpty()) {
                    null
                } else {
                    ObjectSerializerUtils.stringToObject(stringData, clazz)
                }
        } catch (e: Exception) {
            return ObjectSerializerUtils.stringToObject(stringData, clazz)
        }
    }
}
