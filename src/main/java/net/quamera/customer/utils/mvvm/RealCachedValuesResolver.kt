/*
 * Implements CachedValuesResolver by forwarding each call to static QuameraApplication accessors
 * or to the preferences object from getAppPreferences(), with only small derivations on top. The
 * values that depend on config chain through getConfig() on its checked path. As a result,
 * getMassUnit, getCurrency and translatePriceType all see a null unit or currency whenever that
 * config is null. The only state of its own is the context, so separate instances read and write
 * the same application-wide values.
 */
package net.quamera.customer.utils.mvvm

import android.content.Context

import java.io.File
import java.io.Serializable
import java.util.Locale

import net.quamera.customer.QuameraApplication
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.utils.ContextWrapper
import net.quamera.customer.utils.FileUtils
import net.quamera.customer.utils.TextUtils
import net.quamera.customer.utils.featuremanagement.ExperimentUtils

/**
 * Holds no cached fields. Every getter reads through to QuameraApplication or its preferences on
 * each call. The context is used only for locale changes, private files and price text.
 */
class RealCachedValuesResolver(private val context: Context) : CachedValuesResolver {

    override fun getSelectedServer(): ServerSpecification = QuameraApplication.getAppPreferences().selectedServer

    override fun isLoggedIn(): Boolean = QuameraApplication.isLoggedIn()

    override fun getLoggedInAccount(): Customer? = QuameraApplication.getLoggedInAccount()

    override fun setLoggedInAccount(loggedAccount: Customer?) = QuameraApplication.setLoggedInAccount(loggedAccount)

    /**
     * The type T is fixed by objectClass at the call site, and a null from preferences is passed
     * back as is.
     */
    override fun <T : Serializable> getSerializedObject(key: String, objectClass: Class<T>): T? =
        QuameraApplication.getAppPreferences().getSerializedObject(key, objectClass)

    override fun getAccessToken(): String? = QuameraApplication.getAccessToken()

    override fun setAccessToken(newToken: String?) = QuameraApplication.setAccessToken(newToken)

    override fun getLanguage(): String = QuameraApplication.getAppPreferences().language

    /**
     * A null gender from the application is mapped to Gender.REFUSED, so this getter never returns
     * null even though setGender accepts null.
     */
    override fun getGender(): Gender = QuameraApplication.getGender() ?: Gender.REFUSED

    override fun getLocale(): Locale = QuameraApplication.getLocale()

    override fun getDefaultLocale(): Locale? = QuameraApplication.getDefaultLocale()

    /**
     * The mass unit and the currency both come from getConfig() with withoutCheck false, so when
     * that returns null both getters return null.
     */
    override fun getMassUnit(): DecimalFormatSpecs? = getConfig()?.defaultMassUnit

    override fun getCurrency(): Currency? = getConfig()?.defaultCurrency

    /**
     * The two arguments are applied separately. The language code updates the application, and the
     * Locale is applied to the held context through ContextWrapper, so a caller that passes
     * mismatched values leaves the two out of step.
     */
    override fun changeApplicationLocale(languageCode: String, locale: Locale) {
        QuameraApplication.changeApplicationLocale(languageCode)
        ContextWrapper.changeLocale(context, locale)
    }

    /**
     * A call through the interface with no argument takes its default of false and goes to
     * QuameraApplication.getConfig(). The override inherits that default, and true switches to
     * getConfigWithoutCheck().
     */
    override fun getConfig(withoutCheck: Boolean): Config? = if (withoutCheck) {
        QuameraApplication.getConfigWithoutCheck()
    } else {
        QuameraApplication.getConfig()
    }

    override fun getApiCountry(): String? = QuameraApplication.getApiCountry()

    /**
     * Gets private file from internal storage (application-specific files that are not meant to be
     * shared with other apps on the device).
     *
     * @param fileName file to use
     * @param sourceFile should the source file be used
     * @return private file of application
     */
    override fun getPrivateFile(fileName: FileUtils.FileName, sourceFile: Boolean): File = FileUtils.getPrivateFile(
        context,
        fileName,
        sourceFile
    )

    /**
     * Gets private file from internal storage (application-specific files that are not meant to be
     * shared with other apps on the device). File name contains timestamp.
     *
     * @return private file of application
     */
    override fun getTimestampedPrivateFile(): File = FileUtils.getTimestampedPrivateFile(context)

    override fun setFlag(flagName: String, value: Boolean) {
        QuameraApplication.setFlagInPreferences(flagName, value)
    }

    /**
     * The caller's defaultValue, which is false unless given, is passed on unchanged to
     * getFlagFromPreferences.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean = QuameraApplication.getFlagFromPreferences(
        flagName,
        defaultValue
    )

    /**
     * A null value is passed through to commitString unchanged.
     */
    override fun setString(key: String, value: String?) {
        QuameraApplication.getAppPreferences().commitString(key, value)
    }

    override fun getString(key: String): String? = QuameraApplication.getAppPreferences().getString(key)

    override fun wasProductionDialogDismissed(): Boolean = QuameraApplication.wasProductionDialogDismissed()

    /**
     * Two experiment maps are exposed. This one maps names to variant strings, while
     * getAllExperimentsOld maps them to ExperimentVariant objects.
     */
    override fun getAllExperiments(): Map<String, String> = QuameraApplication.getAppPreferences().experiments

    /**
     * Saving goes through ExperimentUtils instead of writing to preferences directly.
     */
    override fun saveExperimentVariant(name: String, experimentVariant: String?) {
        ExperimentUtils.saveExperimentVariant(name, experimentVariant)
    }

    override fun getAllExperimentsOld(): Map<String, ExperimentVariant> = QuameraApplication.getAppPreferences().experimentsOld

    override fun wasOmnibusConsentContentAlreadyRequested(): Boolean = QuameraApplication.getAppPreferences()
        .wasOmnibusConsentContentAlreadyRequested()

    override fun setOmnibusConsentContentAlreadyRequested(value: Boolean) {
        QuameraApplication.getAppPreferences().setOmnibusConsentContentAlreadyRequested(value)
    }

    /**
     * commitInt and getInt pass their key unchanged to the app preferences, so both must use the
     * same key to meet.
     */
    override fun commitInt(flagName: String, value: Int) {
        QuameraApplication.getAppPreferences().commitInt(flagName, value)
    }

    override fun getInt(flagName: String): Int = QuameraApplication.getAppPreferences().getInt(flagName)

    override fun containsBookmarkedBusiness(businessId: Int): Boolean = QuameraApplication.containsBookmarkedBusiness(businessId)

    /**
     * asList wraps the returned array in a fixed-size list backed by it, without copying the
     * elements.
     */
    override fun getCategories(): List<Category> = QuameraApplication.getCategories().asList()

    override fun setGender(gender: Gender?) {
        QuameraApplication.setGender(gender)
    }

    override fun commitObjectAsJson(key: String, value: Any?) {
        QuameraApplication.getAppPreferences().commitObjectAsJson(key, value)
    }

    /**
     * Price text is built by TextUtils from the held context, the price, the variant type and the
     * currency from the checked config. Price and type may be null, and the currency is null when
     * getConfig() returns null.
     */
    override fun translatePriceType(price: Double?, type: VariantType?): String = TextUtils.translatePriceType(
        context,
        price,
        type,
        getCurrency()
    )
}
