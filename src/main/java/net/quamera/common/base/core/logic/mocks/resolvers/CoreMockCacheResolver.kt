/*
 * Keeps booleans in a map, so getBoolean returns the last committed value or else the caller's
 * default. String, int and object writes are discarded. Experiments come from a reassignable map,
 * the locale is fixed to US, and asking for the private file throws.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import java.io.File
import java.util.Locale

import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockCacheResolver

abstract class CoreMockCacheResolver : CommonMockCacheResolver(), CoreCacheResolver {

    /**
     * Public and mutable, so keys can be preloaded directly, and any key not present yields
     * getBoolean's default.
     */
    val booleans = mutableMapOf<String, Boolean>()
    /**
     * Returned as is by getAllExperiments and stays empty until it is reassigned.
     */
    var mockedExperiments: Map<String, String> = emptyMap()

    override fun getBoolean(key: String, defaultValue: Boolean) =
        booleans[key] ?: defaultValue

    override fun commitBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }

    override fun setString(key: String, value: String?) {
    }

    override fun commitInt(flagName: String, number: Int) {
    }

    override fun commitSerializedObject(key: String, any: Any?) {
    }

    override fun getTimestampedPrivateFile(): File =
        throwException()

    override fun getAllExperiments(): Map<String, String> =
        mockedExperiments

    override fun getLocale(): Locale = Locale.US

    override fun getDefaultLocale(): Locale? =
        null

    private fun throwException(): Nothing =
        throw ShouldNotBeCalledException("Implement this method using Mockk first in order to call it in tests")
}
