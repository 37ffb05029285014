package net.quamera.customer.mvvm.base.resolvers

import java.io.File
import java.io.Serializable
import java.util.Locale

import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant
import net.quamera.customer.basic.logic.utils.constants.FileConstants

/**
 * Read and write access to app-wide cached state and preferences. Default argument values are
 * declared only here, since Kotlin forbids overrides from restating them.
 */
interface CachedValuesResolver {
    fun getSelectedServer(): ServerSpecification
    fun isLoggedIn(): Boolean
    fun getLoggedInAccount(): Customer?
    fun setLoggedInAccount(loggedAccount: Customer?)
    /**
     * objectClass is needed because T is erased at runtime and the generic is not reified.
     */
    fun <T : Serializable> getSerializedObject(key: String, objectClass: Class<T>): T?
    fun getAccessToken(): String?
    fun setAccessToken(newToken: String?)
    fun getLanguage(): String
    /**
     * Non-null by contract. The real implementation returns Gender.REFUSED when none is stored.
     */
    fun getGender(): Gender
    fun getLocale(): Locale
    fun getDefaultLocale(): Locale?
    fun getMassUnit(): DecimalFormatSpecs?
    fun getCurrency(): Currency?
    fun changeApplicationLocale(language: String, locale: Locale)

    /**
     * Returns config from the app.
     */
    fun getConfig(withoutCheck: Boolean = false): Config?
    fun getApiCountry(): String?

    /**
     * Gets private file from internal storage (application-specific files that are not meant to be
     * shared with other apps on the device).
     *
     * @param fileName file to use
     * @param sourceFile should the source file be used
     * @return private file of application
     */
    fun getPrivateFile(fileName: FileConstants.FileName, sourceFile: Boolean): File

    /**
     * Gets private file from internal storage (application-specific files that are not meant to be
     * shared with other apps on the device). File name contains timestamp.
     *
     * @return private file of application
     */
    fun getTimestampedPrivateFile(): File
    fun getAllExperiments(): Map<String, String>
    fun setFlag(flagName: String, value: Boolean)
    /**
     * Callers using this interface get false unless they pass a default. getConfig likewise runs
     * with the check unless withoutCheck is true.
     */
    fun getFlag(flagName: String, defaultValue: Boolean = false): Boolean
    fun setString(key: String, value: String?)
    fun getString(key: String): String?
    fun wasProductionDialogDismissed(): Boolean
    fun saveExperimentVariant(experimentName: String, experimentVariant: String?)
    fun getAllExperimentsOld(): Map<String, ExperimentVariant>
    fun wasOmnibusConsentContentAlreadyRequested(): Boolean
    fun setOmnibusConsentContentAlreadyRequested(value: Boolean)
    fun commitInt(key: String, value: Int)
    fun getInt(key: String): Int
    fun containsBookmarkedBusiness(businessId: Int): Boolean
    fun getCategories(): List<Category>
    fun setGender(gender: Gender?)
    fun commitObjectAsJson(key: String, value: Any?)
    /**
     * The price text uses the current default currency, which can be null when no config is
     * available.
     */
    fun translatePriceType(price: Double?, type: VariantType?): String
}
