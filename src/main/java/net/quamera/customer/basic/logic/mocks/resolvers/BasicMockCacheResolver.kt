/*
 * Stands in for the real cache resolver in previews and tests: everything lives in memory.
 * Serialized objects go in through mockSerializedObject or commitSerializedObject and come back
 * from getSerializedObject by key. Flags go through the booleans store that getFlag, setFlag and
 * resetAppCache share. Config, account and API country come from the constructor, and massUnit and
 * isLoggedIn are read from them again on each access.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import com.google.gson.reflect.TypeToken
import java.io.File
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockCacheResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender

/**
 * In-memory cache for previews and tests: flags and serialized objects are kept in this instance,
 * and previews put fixed objects in with [mockSerializedObject].
 */
@Suppress("UNCHECKED_CAST")
open class BasicMockCacheResolver(
    var mockedConfig: Config? = Config(),
    customer: Customer? = Customer(),
    private val mockedApiCountry: String = "us",
) : CoreMockCacheResolver(), BasicCacheResolver {

    /**
     * Keyed by the same strings a caller passes to getSerializedObject; a stored null and a
     * missing key both read back as null.
     */
    private val serializedObjects = mutableMapOf<String, Any?>()
    /**
     * Set only through setOmnibusConsentContentAlreadyRequested; resetAppCache leaves it as it is.
     */
    private var omnibusConsentContentAlreadyRequested = false

    /**
     * Same effect as commitSerializedObject; a second call with the same key replaces the value.
     */
    fun mockSerializedObject(key: String, value: Any?) {
        serializedObjects[key] = value
    }

    override val applicationVersionName: String = "1.0.0"
    override val language: String = "en"
    override val gender: Gender = Gender.REFUSED
    override val currency: Currency = Currency(
        code = "USD",
        negativeSign = "-",
        decimalSeparator = ".",
        groupSeparator = ",",
        symbol = "$",
        decimalLength = 2,
        precedes = true,
    )

    /**
     * withoutCheck is ignored; reassigning mockedConfig changes what later calls see, massUnit
     * included.
     */
    override fun getConfig(withoutCheck: Boolean): Config? = mockedConfig

    /**
     * A flag never set, or cleared by resetAppCache, reads back as defaultValue.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean = booleans[flagName] ?: defaultValue

    override fun setFlag(flagName: String, value: Boolean) {
        booleans[flagName] = value
    }

    /**
     * Always 0, since commitInt stores nothing.
     */
    override fun getInt(flagName: String): Int = 0

    override var accessToken: String = ""
    override var deepLinkAction: String? = null
    override var deepLinkParams: List<String> = emptyList()
    /**
     * Starts as the constructor's customer, a fresh Customer() unless one is given, so passing
     * null starts the mock logged out.
     */
    override var loggedInAccount: Customer? = customer
    override var categories: List<Category>? = null
    override var popUpNotificationIdFromPush: Int? = null

    override fun changeApplicationLocale(languageCode: String) {
    }

    /**
     * Returns the key, like getString(key), so texts show their keys.
     */
    override fun getString(key: String, defaultValue: String): String = key

    /**
     * Neither the type token nor the class is consulted: the stored value comes back as it was put
     * in, and the cast to T is unchecked because T is erased, which the class-level suppression
     * covers.
     */
    override fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>): T? = serializedObjects[key] as T?

    override fun <T> getSerializedObject(key: String, objectClass: Class<T>): T? = serializedObjects[key] as T?

    override fun commitSerializedObject(key: String, any: Any?) {
        serializedObjects[key] = any
    }

    /**
     * Recomputed on each read, so setting loggedInAccount to null logs out at once.
     */
    override val isLoggedIn: Boolean
        get() = loggedInAccount != null

    /**
     * Clears stored objects and flags only; the account, token, deep-link fields and the omnibus
     * flag keep their values.
     */
    override fun resetAppCache() {
        serializedObjects.clear()
        booleans.clear()
    }

    /**
     * Always throws ShouldNotBeCalledException, so a test that reaches it has to stub it first.
     */
    override fun getPrivateFile(fileName: FileConstants.FileName, clearIfExisted: Boolean): File =
        throw ShouldNotBeCalledException("Implement this method using Mockk first in order to call it in tests")

    override fun getAndClearLanguageChangedFlag(): Boolean = false

    override val selectedServer: ServerSpecification
        get() = ServerFactory.getTestEnv()

    override fun wasOmnibusConsentContentAlreadyRequested(): Boolean = omnibusConsentContentAlreadyRequested

    override fun setOmnibusConsentContentAlreadyRequested(requested: Boolean) {
        omnibusConsentContentAlreadyRequested = requested
    }

    /**
     * Null whenever mockedConfig is null.
     */
    override val massUnit: DecimalFormatSpecs?
        get() = mockedConfig?.getDefaultMassUnit()

    override fun getApiCountry(): String = mockedApiCountry
}
