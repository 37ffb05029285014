/*
 * Reads typed values by key from an untyped result object. The Boolean and Int getters fall back
 * to a default, while the Serializable and String getters return null instead.
 */
package net.quamera.customer.basic.logic.resolvers

import java.io.Serializable

import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver

interface BasicLegacyResultResolver : CoreLegacyResultResolver {

    fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean

    fun getInt(result: Any?, key: String, defaultValue: Int): Int

    fun getSerializable(result: Any?, key: String): Serializable?

    fun getString(result: Any?, key: String): String?

}
