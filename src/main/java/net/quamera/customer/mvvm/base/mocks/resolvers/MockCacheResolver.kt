/*
 * Backs cache reads and writes with fixed data for mocked screens. It extends
 * BasicMockCacheResolver and intercepts only two keys. Recent searches live in an in-memory list
 * seeded by ExploreWhatMocked. Recent locations fall back to the ExploreWhereMocked list only when
 * the parent has nothing stored. Every other key goes to the parent. Cache mode queries report a
 * single NEW cache, with the logged-in account as active and no inactive customer.
 */
package net.quamera.customer.mvvm.base.mocks.resolvers

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockCacheResolver
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhatMocked
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhereMocked
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

open class MockCacheResolver(
    mockedConfig: Config? = Config(),
    mockedCustomer: Customer? = Customer(),
    var mockedApiCountry: String = "us"
) : BasicMockCacheResolver(mockedConfig, mockedCustomer, mockedApiCountry), CacheResolver {

    /**
     * Reads the var above, so a preview may switch the country after construction.
     */
    override fun getApiCountry(): String = mockedApiCountry

    private val recentSearches = ExploreWhatMocked.getRecentSearches()
    private val recentLocations = ExploreWhereMocked.getRecentLocations()

    override fun <T : Any?> getSerializedObject(key: String, objectClass: Class<T>): T? {
        return when (key) {
            "recent_searches" -> {
                // This is an unchecked cast: the list is returned whatever objectClass asks for.
                // It is the same list that commitSerializedObject appends to, so new searches show
                // up on the next read.
                recentSearches as T
            }
            "recent_locations" -> {
                // Mocked locations are used only until something is cached.
                val recentLocations = super.getSerializedObject(key, objectClass)
                (recentLocations ?: this.recentLocations) as T
            }
            else -> {
                super.getSerializedObject(key, objectClass)
            }
        }
    }

    override fun commitSerializedObject(key: String, any: Any?) {
        when (key) {
            "recent_searches" -> {
                // Only single SearchSuggestedItem values are added. Anything else committed under
                // this key is dropped and never reaches the parent.
                if (any is SearchSuggestedItem) {
                    recentSearches.add(any)
                }
            }
            else -> {
                super.commitSerializedObject(key, any)
            }
        }
    }

    override fun cacheModeUtilsGetCacheMode(): CacheMode = CacheMode.NEW

    override fun cacheModeUtilsGetActiveCustomer(): Customer? = loggedInAccount

    override fun cacheModeUtilsGetInactiveCustomer(): Customer? = null

    override fun cacheModeUtilsSwitchCache() = Unit

    /**
     * Long values are discarded rather than stored.
     */
    override fun commitLong(key: String, value: Long) = Unit

    override var categories: List<Category>? = MockedExploreHelper.categories

    override fun setConfig(config: Config) {
        mockedConfig = config
    }
}
