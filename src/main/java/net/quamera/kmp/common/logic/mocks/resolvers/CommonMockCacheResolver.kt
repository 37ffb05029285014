/*
 * Mock cache that discards every write and, on reads, returns the key itself rather than a stored
 * value.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver

abstract class CommonMockCacheResolver : CommonCacheResolver {

    // Override

    override fun commitString(key: String, value: String?) {
        // no-op
    }

    override fun getString(key: String): String? {
        return key
    }
}
