/*
 * Backs CacheResolver with AppCache, mostly through one-line reads and writes, and fills in
 * defaults where AppCache returns nothing: empty strings, REFUSED gender, an empty Currency,
 * Locale.US and FORCE_NEW cache mode. The token and account setters decide between storing and
 * clearing in their repositories. An empty token or a null account clears the repository, and
 * anything else is stored. Cache mode queries and private files go through helpers that take the
 * application rather than AppCache.
 */
package net.quamera.customer.utils.mvvm

import android.app.Application

import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.Locale

import javax.inject.Inject

import net.quamera.common.base.core.android.resolvers.CoreRealCacheResolver
import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.cache.CacheKeys
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.utils.CacheModeUtils
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.session.api.domain.SessionRepository
import net.quamera.customer.session.api.model.AccessToken
import net.quamera.shared.exceptions.api.ExceptionLogger

/**
 * The app's cache resolver: reads and writes go to AppCache (the app's preferences). The access
 * token and the logged-in account are also written to the session and customer repositories.
 */
class RealCacheResolver @Inject constructor(
    private val application: Application,
    private val appCache: AppCache,
    private val customerRepository: CustomerRepository,
    private val sessionRepository: SessionRepository,
    private val exceptionLogger: ExceptionLogger,
) : CoreRealCacheResolver(), CacheResolver {

    override val applicationVersionName: String
        get() = appCache.appVersionName

    /**
     * Empty rather than null when no language is stored.
     */
    override val language: String
        get() = appCache.getString(CacheKeys.LANGUAGE).orEmpty()

    /**
     * A missing gender reads as REFUSED, never null.
     */
    override val gender: Gender
        get() = appCache.getSerializedObject(CacheKeys.GENDER, Gender::class.java) ?: Gender.REFUSED

    /**
     * An empty Currency (default formatting) while no config with a default currency is cached.
     */
    override val currency: Currency
        get() = getConfig()?.getDefaultCurrency() ?: Currency()

    /**
     * Null at least while no config is cached.
     */
    override val massUnit: DecimalFormatSpecs?
        get() = getConfig()?.getDefaultMassUnit()

    override var accessToken: String
        get() = appCache.accessToken.orEmpty()
        set(value) {
            appCache.accessToken = value
            // An empty string clears the session repository. Any non-empty value is stored there
            // as an AccessToken, with no check of its form.
            if (value.isEmpty()) {
                sessionRepository.clearAsync()
            } else {
                sessionRepository.setAsync(AccessToken(value = value))
            }
        }

    override var deepLinkAction: String?
        get() = appCache.deepLinkAction
        set(value) {
            appCache.deepLinkAction = value
        }

    override var deepLinkParams: List<String>
        get() = appCache.deepLinkParams.orEmpty()
        set(value) {
            appCache.deepLinkParams = value
        }

    override var loggedInAccount: Customer?
        get() = appCache.loggedInAccount
        set(value) {
            appCache.loggedInAccount = value
            if (value == null) {
                customerRepository.clearAsync()
            } else {
                value.toDomain()?.let { customerRepository.setAsync(it) }
                    ?: exceptionLogger.reportException(LegacyCustomerMappingException())
            }
        }

    override var categories: List<Category>?
        get() = appCache.categories
        set(value) {
            appCache.categories = value
        }

    override var popUpNotificationIdFromPush: Int?
        get() = appCache.popUpNotificationIdFromPush
        set(value) {
            appCache.popUpNotificationIdFromPush = value
        }

    /**
     * Login state comes from the token alone, not from loggedInAccount.
     */
    override val isLoggedIn: Boolean
        get() = accessToken.isNotEmpty()

    override val selectedServer: ServerSpecification
        get() = appCache.getSelectedServer()

    /**
     * The preferences are opened through CacheModeUtils before AppCache exists, so a mode is
     * normally stored; without one the new cache is in use.
     */
    override fun cacheModeUtilsGetCacheMode(): CacheMode =
        CacheModeUtils.getCacheMode(application) ?: CacheMode.FORCE_NEW

    override fun cacheModeUtilsGetActiveCustomer(): Customer? = CacheModeUtils.getActiveCustomer(application)

    override fun cacheModeUtilsGetInactiveCustomer(): Customer? = CacheModeUtils.getInactiveCustomer(application)

    override fun cacheModeUtilsSwitchCache() = CacheModeUtils.switchCache(application)

    override fun commitLong(key: String, value: Long) = appCache.commitLong(key, value)

    override fun getConfig(withoutCheck: Boolean): Config? = appCache.config

    override fun setConfig(config: Config) {
        // currency and massUnit read the config on each access, so a new config changes what they
        // return at once.
        appCache.config = config
    }

    /**
     * Flags are plain booleans stored under their own name, so getBoolean and commitBoolean reach
     * the same entries.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean =
        appCache.getBoolean(flagName, defaultValue)

    override fun setFlag(flagName: String, value: Boolean) {
        appCache.commitBoolean(flagName, value)
    }

    override fun getInt(flagName: String): Int = appCache.getInt(flagName)

    /**
     * Stores the language and its locale; the next getAndClearLanguageChangedFlag returns true.
     */
    override fun changeApplicationLocale(languageCode: String) {
        // The language is stored twice: as the raw code that language returns, and as a Locale
        // built from it that getLocale returns.
        appCache.commitString(CacheKeys.LANGUAGE, languageCode)
        appCache.commitSerializedObject(CacheKeys.LOCALE, LocaleSupported.createLocaleFromCodeTag(languageCode))
        appCache.languageChanged = true
    }

    /**
     * Reading also resets the flag, so only the first caller after a language change sees true.
     */
    override fun getAndClearLanguageChangedFlag(): Boolean =
        appCache.languageChanged.also { appCache.languageChanged = false }

    /**
     * The default is applied twice: it is passed to AppCache, and used again if AppCache still
     * returns null.
     */
    override fun getString(key: String, defaultValue: String): String =
        appCache.getString(key, defaultValue) ?: defaultValue

    override fun getString(key: String): String? = appCache.getString(key)

    override fun commitString(key: String, value: String?) {
        appCache.commitString(key, value)
    }

    /**
     * Writes exactly like commitString.
     */
    override fun setString(key: String, value: String?) {
        appCache.commitString(key, value)
    }

    override fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>): T? =
        appCache.getSerializedObject(key, typeToken)

    override fun <T> getSerializedObject(key: String, objectClass: Class<T>): T? =
        appCache.getSerializedObject(key, objectClass)

    override fun commitSerializedObject(key: String, any: Any?) {
        appCache.commitSerializedObject(key, any)
    }

    override fun commitInt(flagName: String, number: Int) {
        appCache.commitInt(flagName, number)
    }

    override fun commitBoolean(key: String, value: Boolean) {
        appCache.commitBoolean(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        appCache.getBoolean(key, defValue)

    override fun resetAppCache() {
        // Only AppCache is reset; this call leaves the session and customer repositories alone.
        appCache.reset()
    }

    /**
     * Both file helpers use the application context, so they work without an activity.
     */
    override fun getPrivateFile(fileName: FileConstants.FileName, clearIfExisted: Boolean): File =
        FileUtils.getPrivateFile(application, fileName, clearIfExisted)

    override fun getTimestampedPrivateFile(): File =
        FileUtils.getTimestampedPrivateFile(application)

    override fun wasOmnibusConsentContentAlreadyRequested(): Boolean =
        appCache.omnibusConsentContentAlreadyRequested

    override fun setOmnibusConsentContentAlreadyRequested(requested: Boolean) {
        appCache.omnibusConsentContentAlreadyRequested = requested
    }

    override fun getAllExperiments(): Map<String, String>? =
        appCache.getSerializedObject(CacheKeys.EXPERIMENTS_VARIANTS, object : TypeToken<Map<String, String>>() {})

    /**
     * Locale.US while no locale is stored.
     */
    override fun getLocale(): Locale =
        appCache.getSerializedObject(CacheKeys.LOCALE, Locale::class.java) ?: Locale.US

    override fun getDefaultLocale(): Locale? =
        appCache.getSerializedObject(CacheKeys.DEFAULT_LOCALE, Locale::class.java)

    /**
     * Empty when no API country is cached.
     */
    override fun getApiCountry(): String = appCache.getString(CacheKeys.API_COUNTRY).orEmpty()
}
