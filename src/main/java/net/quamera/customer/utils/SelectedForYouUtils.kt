/*
 * Loads a user's favourite category ids from a serialized cache entry, or, when the user is logged
 * in, from the categories endpoint, and writes fetched ids back to that cache. The two overloads
 * follow the same path and differ only in whether an activity or a view model resolves the
 * request. The cache helpers store the set as an Int array under one key and read it back as a set
 * or as a comma-joined string. NavigationFlow gives each entry point to the selected-for-you
 * screen its API trigger source, analytics screen name and booking source.
 */
package net.quamera.customer.utils

import java.io.Serializable

import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.lib.connection.request.cust.CategoriesRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object SelectedForYouUtils {
    const val ONBOARDING_TRIGGER_SOURCE = "onboarding"
    const val APP_OPEN_TRIGGER_SOURCE = "second_app_launch"
    const val DEEPLINK_TRIGGER_SOURCE = "deeplink"

    /**
     * The callback runs at once on a cache hit or when logged out, with null in the logged-out
     * case; otherwise it runs later from resolve's success or error callback.
     */
    fun getFavouriteCategories(activity: BaseActivity, callback: (value: Set<Int>?) -> Unit) {
        val cachedCategories = activity.cacheResolver.getFavouriteCategoriesFromCache()

        if (cachedCategories != null) {
            callback(cachedCategories)
            return
        }

        // isLoggedIn is nullable, so null takes the same path as false and ends in callback(null).
        if (activity.cacheResolver.isLoggedIn == true) {
            activity.resolve(
                    activity.getRequestEndpoint(CategoriesRequest::class.java).getFavouriteCategories(),
                    callback = { favouriteCategoriesResponse ->
                        // Saving favourite categories to cache
                        favouriteCategoriesResponse.favoriteCategories?.let {
                            // Only this letNotEmpty branch writes the cache, but the callback
                            // below still gets the response list as a set, or null if the list is
                            // missing.
                            it.letNotEmpty { favouriteCategories ->
                                activity.cacheResolver.saveFavouriteCategoriesToCache(favouriteCategories.toSet())
                            }
                        }

                        callback(favouriteCategoriesResponse.favoriteCategories?.toSet())
                    },
                    errorCallback = {
                        callback(null)
                    },
            )

            // Returning here stops the trailing callback(null) from also firing, because this path
            // answers later through resolve.
            return
        }

        callback(null)
    }

    /**
     * The view model issues the request, and the given cacheResolver handles both the read and the
     * write-back.
     */
    fun getFavouriteCategories(viewModel: BaseViewModel<*>, cacheResolver: CacheResolver, callback: (value: Set<Int>?) -> Unit) {
        val cachedCategories = cacheResolver.getFavouriteCategoriesFromCache()

        if (cachedCategories != null) {
            callback(cachedCategories)
            return
        }

        if (cacheResolver.isLoggedIn == true) {
            viewModel.resolve(
                    viewModel.getRequestEndpoint(CategoriesRequest::class.java).getFavouriteCategories(),
                    callback = { favouriteCategoriesResponse ->
                        // Saving favourite categories to cache
                        favouriteCategoriesResponse.favoriteCategories?.let {
                            it.letNotEmpty { favouriteCategories ->
                                cacheResolver.saveFavouriteCategoriesToCache(favouriteCategories.toSet())
                            }
                        }

                        callback(favouriteCategoriesResponse.favoriteCategories?.toSet())
                    },
                    errorCallback = {
                        callback(null)
                    },
            )

            return
        }

        callback(null)
    }


    /**
     * Returns null when nothing is stored under the key, and the loaders above treat that as a
     * cache miss.
     */
    fun CacheResolver.getFavouriteCategoriesFromCache(): Set<Int>? =
            getSerializedObject("favourite_categories", Array<Int>::class.java)?.toSet()

    fun CacheResolver.saveFavouriteCategoriesToCache(categories: Set<Int>) {
        commitSerializedObject("favourite_categories", categories.toTypedArray())
    }

    /**
     * Each subtype must stay serializable, including the MyQuameraResponse held by Onboarding.
     */
    sealed class NavigationFlow : Serializable {
        /**
         * Profile is the only flow that sets this to null.
         */
        abstract val apiTriggerSource: String?
        abstract val analyticsPreviousScreen: String
        open val bookingSource: BookingSource = BookingSource.SelectedForYouModal

        data class Onboarding(val myQuameraResponse: MyQuameraResponse?) : NavigationFlow() {
            override val apiTriggerSource: String = ONBOARDING_TRIGGER_SOURCE
            override val analyticsPreviousScreen: String = ONBOARDING_TRIGGER_SOURCE
        }

        data object AppOpen : NavigationFlow() {
            override val apiTriggerSource: String = APP_OPEN_TRIGGER_SOURCE
            override val analyticsPreviousScreen: String = "app_open"
        }

        data object Profile : NavigationFlow() {
            override val apiTriggerSource: String? = null
            override val analyticsPreviousScreen: String = "profile"
        }

        data class DeepLink(override val apiTriggerSource: String = DEEPLINK_TRIGGER_SOURCE) : NavigationFlow() {
            override val analyticsPreviousScreen: String = DEEPLINK_TRIGGER_SOURCE
            /**
             * Narrowing the type lets callers that hold a DeepLink read SelectedForYouDeeplink
             * without a cast, while every other flow keeps SelectedForYouModal.
             */
            override val bookingSource: BookingSource.SelectedForYouDeeplink = BookingSource.SelectedForYouDeeplink

            /**
             * This is true only with the default source, so DeepLink() gives true and
             * DeepLink("campaign") gives false.
             */
            val canAdjustPreferences = apiTriggerSource == DEEPLINK_TRIGGER_SOURCE
        }
    }

    /**
     * The ids are joined without spaces, so {3, 7} gives "3,7", and a missing cache entry gives an
     * empty string through orEmpty.
     */
    @JvmStatic
    fun CacheResolver.getFavouriteCategoriesFromCacheAsString() =
            getFavouriteCategoriesFromCache().orEmpty().joinToString(",")
}
