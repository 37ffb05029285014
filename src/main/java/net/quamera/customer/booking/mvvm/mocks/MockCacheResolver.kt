/*
 * Answers cache resolver queries from constructor arguments and hard-coded values instead of
 * persistent storage, so callers see a logged-in user, a US locale, a fixed currency and the test
 * server. Only the config, the logged-in customer and the API country live in mutable fields, and
 * boolean flags go through the inherited getBooleans map. Most setters and commit methods discard
 * their input, so later reads do not reflect what was written.
 */
package net.quamera.customer.booking.mvvm.mocks

import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender

/**
 * The constructor values are what the getters hand back: mockedConfig feeds getConfig and
 * getMassUnit, mockedCustomer feeds getLoggedInAccount, mockedCanSwitchCache feeds
 * cacheModeUtilsCanSwitchCache and mockedApiCountry feeds getApiCountry; the var fields may be
 * reassigned between calls.
 */
@Suppress("detekt:TooManyFunctions")
open class MockCacheResolver(
    var mockedConfig: Config? = Config(),
    var mockedCustomer: Customer? = Customer(),
    private val mockedCanSwitchCache: Boolean = false,
    var mockedApiCountry: String = "us",
) : BasicMockCacheResolver() {

    override fun getApiCountry(): String? {
        return mockedApiCountry
    }

    override fun isLoggedIn(): Boolean = true

    /**
     * withoutCheck is ignored; the result is whatever mockedConfig holds at call time, including
     * null.
     */
    override fun getConfig(withoutCheck: Boolean) = mockedConfig

    override fun getLoggedInAccount() = mockedCustomer

    /**
     * Stored into mockedCustomer, so the next getLoggedInAccount returns this customer, though
     * isLoggedIn stays true even after null is set.
     */
    override fun setLoggedInAccount(customer: Customer?) {
        mockedCustomer = customer
    }

    @Suppress("detekt:EmptyFunctionBlock")
    override fun commitInt(flagName: String, number: Int) {
    }

    /**
     * Always zero, because commitInt keeps nothing.
     */
    override fun getInt(flagName: String): Int {
        return 0
    }

    @Suppress("detekt:EmptyFunctionBlock")
    override fun commitSerializedObject(key: String, any: Any?) {
    }

    /**
     * Serialized objects are never stored, so both lookup overloads return null for every key.
     */
    override fun <T : Any?> getSerializedObject(key: String, objectClass: Class<T>): T? {
        return null
    }

    override fun <T : Any?> getSerializedObject(key: String, typeToken: TypeToken<T>): Nothing? {
        return null
    }

    override fun getDeepLinkAction(): String? {
        return null
    }

    override fun getDeepLinkParams(): List<String>? {
        return null
    }

    override fun getPopUpNotificationIdFromPush(): Int? {
        return null
    }

    override fun getDefaultLocale(): Locale = Locale.US

    /**
     * Echoes the key itself and ignores defaultValue, so a lookup for a key yields that key as its
     * text.
     */
    override fun getString(key: String, defaultValue: String?): String {
        return key
    }

    override fun getLanguage(): String {
        return ""
    }

    override fun setDeepLinkAction(deepLinkAction: String?) {
    }

    override fun setDeepLinkParams(deepLinkParams: List<String>?) {
    }

    override fun setPopUpNotificationIdFromPush(id: Int?) {
    }

    override fun getPrivateFile(fileName: FileConstants.FileName, clearIfExisted: Boolean): File {
        return File("")
    }

    override fun getTimestampedPrivateFile(): File {
        return File("")
    }

    @Suppress("detekt:EmptyFunctionBlock")
    override fun changeApplicationLocale(languageCode: String) {
    }

    /**
     * A new US dollar spec is built on every call, with the symbol placed first and two
     * significant decimals.
     */
    override fun getCurrency(): Currency? {
        return Currency(
            code = "USD",
            thousandSeparator = "-",
            decimalSeparator = ".",
            intervalSeparator = " ",
            symbol = "$",
            significantDecimals = 2,
            isSymbolAtStart = true
        )
    }

    /**
     * Derived from the current mockedConfig; null when that config is null or has no default mass
     * unit.
     */
    override fun getMassUnit(): DecimalFormatSpecs? {
        return getConfig()?.defaultMassUnit
    }

    /**
     * Writes into the map from the inherited getBooleans, which getFlag reads; flag names never
     * set fall back to the caller's defaultValue.
     */
    override fun setFlag(flagName: String, value: Boolean) {
        getBooleans()[flagName] = value
    }

    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean {
        return getBooleans()[flagName] ?: defaultValue
    }

    override fun setOmnibusConsentContentAlreadyRequested(requested: Boolean) {
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getAndClearLanguageChangedFlag(): Boolean {
        return false
    }

    override fun getGender(): Gender? {
        return Gender.REFUSED
    }

    override fun setGender(gender: Gender?) {
    }

    override fun wasOmnibusConsentContentAlreadyRequested(): Boolean {
        return false
    }

    /**
     * Always the test environment from ServerFactory, whatever server was selected elsewhere.
     */
    override fun getSelectedServer(): ServerSpecification {
        return ServerFactory.getTestEnv()
    }

    /**
     * Five fixed categories, of which only ids 235 and 372 are marked popular; setCategories does
     * not change this list.
     */
    override fun getCategories(): List<Category> {
        return listOf(
            Category(
                id = 134,
                name = "Haircut"
            ),
            Category(
                id = 235,
                name = "Barbershop",
                isPopular = true
            ),
            Category(
                id = 372,
                name = "Nails",
                isPopular = true
            ),
            Category(
                id = 452,
                name = "Massage"
            ),
            Category(
                id = 572,
                name = "Health"
            )
        )
    }

    override fun setCategories(categories: List<Category>?) {
    }

    /**
     * Whether switching is offered comes only from the constructor flag, since
     * cacheModeUtilsSwitchCache does nothing.
     */
    override fun cacheModeUtilsCanSwitchCache(): Boolean {
        return mockedCanSwitchCache
    }

    /**
     * Each call builds a fresh customer; unlike the inactive one below, this one has a cell phone.
     */
    override fun cacheModeUtilsGetActiveCustomer(): Customer {
        return Customer(
            email = "alex.sample@first.example",
            firstName = "Alex",
            lastName = "Sample 1",
            cellPhone = "555 000 111"
        )
    }

    override fun cacheModeUtilsGetInactiveCustomer(): Customer {
        return Customer(
            email = "alex.sample@second.example",
            firstName = "Alex",
            lastName = "Sample 2",
            cellPhone = null
        )
    }

    /**
     * No cache mode is reported, and the switch call below never changes which customer counts as
     * active or inactive.
     */
    override fun cacheModeUtilsGetCacheMode(): CacheMode? {
        return null
    }

    @Suppress("detekt:EmptyFunctionBlock")
    override fun cacheModeUtilsSwitchCache() {
    }

    @Suppress("detekt:EmptyFunctionBlock")
    override fun setAccessToken(accessToken: String?) {
    }

    override fun saveExperimentVariant(name: String, experimentVariant: String?) {
    }

}
