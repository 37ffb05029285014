/*
 * Declares string storage by key, where commitString accepts null values and getString may return
 * null.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonCacheResolver {
    fun commitString(key: String, value: String?)
    fun getString(key: String): String?
}
