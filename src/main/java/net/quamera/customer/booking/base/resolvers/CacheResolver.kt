/*
 * Restates the BasicCacheResolver contract with override members for the booking module. The
 * members cover cache mode switching between customers, login state and access token, the
 * logged-in account, config and preference reads, key-based storage, serialized objects, private
 * files and locale. No method has a body here, so all behaviour comes from the implementing class.
 */
package net.quamera.customer.booking.base.resolvers

import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.Locale

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.constants.FileConstants
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender

/**
 * Each member is marked override, so its signature must stay compatible with BasicCacheResolver;
 * changing a parameter or return type here breaks compilation.
 */
interface CacheResolver : BasicCacheResolver {
    /**
     * The mode is nullable, so callers must handle a null result.
     */
    override fun cacheModeUtilsGetCacheMode(): CacheMode?
    override fun cacheModeUtilsCanSwitchCache(): Boolean
    /**
     * Returns nothing; cacheModeUtilsCanSwitchCache is a separate call, and this signature does
     * not force callers to check it first.
     */
    override fun cacheModeUtilsSwitchCache()
    /**
     * The active and inactive customers are both nullable, so either may be absent.
     */
    override fun cacheModeUtilsGetActiveCustomer(): Customer?
    override fun cacheModeUtilsGetInactiveCustomer(): Customer?

    override fun isLoggedIn(): Boolean
    override fun getSelectedServer(): ServerSpecification
    /**
     * The getter and the setter both allow null, so a null token can be stored and returned.
     */
    override fun getAccessToken(): String?
    override fun setAccessToken(token: String?)
    override fun getLoggedInAccount(): Customer?
    override fun setLoggedInAccount(customer: Customer?)
    override fun getApiCountry(): String?
    override fun getConfig(prefetch: Boolean): Config?
    override fun getCategories(): List<*>
    /**
     * Accepts null, yet getGender below returns a non-null Gender, so an implementation must
     * produce a value even when null was set.
     */
    override fun setGender(gender: Gender?)
    override fun getGender(): Gender
    override fun getCurrency(): Currency?
    override fun getMassUnit(): DecimalFormatSpecs?
    override fun getDeepLinkAction(): String?
    override fun getString(key: String): String?
    override fun getInt(key: String): Int
    override fun getBoolean(key: String, value: Boolean): Boolean
    override fun setString(key: String, str: String?)
    /**
     * Star projections mean entries can only be read as Any? without a cast.
     */
    override fun getAllExperiments(): Map<*, *>

    override fun getPrivateFile(fileName: FileConstants.FileName, lastSelectedServer: Boolean): File

    override fun getTimestampedPrivateFile(): File
    override fun setOmnibusConsentContentAlreadyRequested(value: Boolean)
    override fun wasOmnibusConsentContentAlreadyRequested(): Boolean
    override fun commitInt(key: String, value: Int)
    override fun commitString(key: String, value: String?)
    override fun commitBoolean(key: String, value: Boolean)
    override fun <T : Any?> commitSerializedObject(key: String, value: T)
    /**
     * The Class overload suits plain types, while the Gson TypeToken overload keeps type arguments
     * such as List element types that erasure would otherwise lose.
     */
    override fun <T : Any?> getSerializedObject(key: String, type: Class<T>): T?
    override fun <T : Any?> getSerializedObject(key: String, typeToken: TypeToken<T>): T?
    override fun setFlag(flagName: String, value: Boolean)
    override fun getFlag(flagName: String, value: Boolean): Boolean
    override fun saveExperimentVariant(experimentKey: String, variant: String?)

    override fun changeApplicationLocale(language: String, locale: Locale)
    /**
     * Unlike getDefaultLocale below, this return type is non-null.
     */
    override fun getLocale(): Locale
    override fun getDefaultLocale(): Locale?
    override fun getLanguage(): String
}
