/*
 * Stub legacy result reader that ignores both the result and the key: getters that take a default
 * return it, and the rest return null.
 */
package net.quamera.customer.booking.mvvm.mocks

import java.io.Serializable

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockLegacyResultResolver

class MockLegacyResultResolver : BasicMockLegacyResultResolver() {
    /**
     * Returning defaultValue keeps callers on their fallback path, whatever result holds.
     */
    override fun getBoolean(result: Any?, key: String, defaultValue: Boolean): Boolean {
        return defaultValue
    }

    override fun getInt(result: Any?, key: String, defaultValue: Int): Int {
        return defaultValue
    }

    override fun getSerializable(result: Any?, key: String): Serializable? {
        return null
    }

    override fun getString(result: Any?, key: String): String? {
        return null
    }
}
