/*
 * Makes every legacy-result lookup ignore both the result and the key. It returns the caller's
 * default for booleans and ints, and null for strings and serializables.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import java.io.Serializable

import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLegacyResultResolver
import net.quamera.customer.basic.logic.resolvers.BasicLegacyResultResolver

open class BasicMockLegacyResultResolver: CoreMockLegacyResultResolver(), BasicLegacyResultResolver {
    /**
     * The defaults pass straight through, so the outcome depends only on the defaultValue that the
     * calling code supplies.
     */
    override fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean {
        return defaultValue
    }

    override fun getInt(result: Any?, key: String, defaultValue: Int): Int {
        return defaultValue
    }

    override fun getString(result: Any?, key: String): String? {
        return null
    }

    override fun getSerializable(result: Any?, key: String): Serializable? {
        return null
    }
}
