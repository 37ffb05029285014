/*
 * Acts as an in-memory CachedValuesResolver that answers from constructor values, fixed constants
 * or mocked explore data. Three writes are read back: setFlag fills flagMap for getFlag,
 * setLoggedInAccount replaces mockedCustomer for getLoggedInAccount, and commitObjectAsJson adds
 * to the recent searches returned by getSerializedObject. The other save methods have empty
 * bodies, so values passed to them are never returned.
 */
package net.quamera.customer.mvvm.base.mocks.resolvers

import java.io.File
import java.io.Serializable
import java.util.Locale
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.lib.data.featuremanagement.ExperimentVariant
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhatMocked
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhereMocked
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.basic.logic.utils.constants.FileConstants

@Suppress("UNUSED_PARAMETER")
open class MockCachedValuesResolver(
	var mockedConfig: Config? = Config(),
	var mockedCustomer: Customer? = Customer(),
	var mockedApiCountry: String = "us",
	var mockedExperiments: Map<String, String> = emptyMap()
) : CachedValuesResolver {
	
	/**
	 * Starts empty, so getFlag returns the caller's default until setFlag stores a value.
	 */
	private val flagMap: MutableMap<String, Boolean> = mutableMapOf()
	/**
	 * Both lists are fetched once per instance. commitObjectAsJson adds to recentSearches, so
	 * added items show up in later getSerializedObject("recent_searches") calls.
	 */
	private val recentSearches = ExploreWhatMocked.getRecentSearches()
	private val recentLocations = ExploreWhereMocked.getRecentLocations()

	// ------- access methods -----------------------------------------------------------------------------------------------------------------------------------------

	override fun getApiCountry(): String? = mockedApiCountry
	override fun getSelectedServer(): ServerSpecification = ServerFactory.getTestEnv()
	override fun getAllExperiments(): Map<String, String> = mockedExperiments
	override fun getAllExperimentsOld(): Map<String, ExperimentVariant> = mapOf()
	/**
	 * refresh is ignored. The result is whatever mockedConfig holds, including null.
	 */
	override fun getConfig(refresh: Boolean): Config? = mockedConfig
	/**
	 * Yields null whenever mockedConfig is null.
	 */
	override fun getMassUnit(): DecimalFormatSpecs? = getConfig()?.getDefaultMassUnit()
	/**
	 * Builds a new fixed USD currency on every call. getMassUnit does not use it, but
	 * translatePriceType does.
	 */
	override fun getCurrency(): Currency? = Currency("USD", "-", ".", " ", "$", 2, true)
	override fun getLoggedInAccount(): Customer? = mockedCustomer
	override fun getCategories(): List<Category> = MockedExploreHelper.categories
	/**
	 * Echoes the key, so text lookups show their keys.
	 */
	override fun getString(key: String): String = key
	override fun getInt(flagName: String): Int = 0
	override fun getGender(): Gender = Gender.REFUSED
	override fun getDefaultLocale(): Locale? = Locale.US
	override fun getLanguage(): String = ""
	override fun getLocale(): Locale = Locale.US

	@Suppress("UNCHECKED_CAST")
	override fun <T : Serializable> getSerializedObject(key: String, objectClass: Class<T>): T? {
		return when (key) {
			"recent_searches" -> {
				recentSearches as T
			}
			"recent_locations" -> {
				recentLocations as T
			}
			else -> {
				null
			}
		}
	}

	override fun containsBookmarkedBusiness(businessId: Int): Boolean = false

	/**
	 * A stored value beats the default. For example, setFlag("x", true) followed by getFlag("x",
	 * false) returns true.
	 */
	override fun getFlag(flagName: String, defaultsValue: Boolean): Boolean =
		flagMap[flagName] ?: defaultsValue

	override fun wasProductionDialogDismissed(): Boolean = true
	override fun isLoggedIn(): Boolean = true
	/**
	 * name and create are ignored. The result is always a File with an empty path.
	 */
	override fun getPrivateFile(name: FileConstants.FileName, create: Boolean): File = File("")

	override fun getTimestampedPrivateFile(): File = File("")

	/**
	 * type is ignored. The text comes from the fixed currency's parseDouble, with "" as the
	 * fallback.
	 */
	override fun translatePriceType(price: Double?, type: VariantType?): String = getCurrency()?.parseDouble(price) ?: ""

	// ------- save methods -------------------------------------------------------------------------------------------------------------------------------------------

	override fun saveExperimentVariant(name: String, variant: String?) {
	}

	override fun commitInt(flagName: String, value: Int) {
	}

	override fun setString(key: String, value: String?) {
	}

	override fun setFlag(flagName: String, value: Boolean) {
		// Overwrites any earlier value for the same name.
		flagMap[flagName] = value
	}

	override fun getAccessToken(): String? = ""

	override fun setAccessToken(newToken: String?) {
	}

	override fun setOmnibusConsentContentAlreadyRequested(wasAlreadyRequested: Boolean) {
	}

	override fun wasOmnibusConsentContentAlreadyRequested(): Boolean = false

	override fun setGender(value: Gender?) {
	}

	override fun setLoggedInAccount(value: Customer?) {
		// Later getLoggedInAccount calls return this value, but isLoggedIn stays true even when
		// value is null.
		mockedCustomer = value
	}

	override fun changeApplicationLocale(language: String, locale: Locale) {
	}

	/**
	 * Only "recent_searches" with a SearchSuggestedItem is kept, and it is appended even if
	 * already present. Other keys or value types are dropped silently.
	 */
	override fun commitObjectAsJson(key: String, any: Any?) {
		when (key) {
			"recent_searches" -> {
				if (any is SearchSuggestedItem) {
					recentSearches.add(any)
				}
			}
		}
	}
}
