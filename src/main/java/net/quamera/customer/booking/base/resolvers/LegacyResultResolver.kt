/*
 * Reads typed values by key from a result object typed Any?, so callers need not know its concrete
 * class.
 */
package net.quamera.customer.booking.base.resolvers

import java.io.Serializable

import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver

interface LegacyResultResolver : BasicLegacyResultResolver {
    override fun getString(resultData: Any?, key: String): String?
    override fun getInt(resultData: Any?, key: String, default: Int): Int
    override fun getBoolean(resultData: Any?, key: String, default: Boolean): Boolean
    /**
     * Nullable result.
     */
    override fun getSerializable(resultData: Any?, key: String): Serializable?
}
