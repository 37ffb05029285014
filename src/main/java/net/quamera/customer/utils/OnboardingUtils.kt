/*
 * Starts a background load for each cached category icon through a newly built Coil ImageLoader,
 * without waiting for any result.
 */
package net.quamera.customer.utils

import coil.ImageLoader
import coil.request.ImageRequest
import net.quamera.customer.activities.base.BaseActivity

object OnboardingUtils {

    fun preloadCategoryIcons(activity: BaseActivity) {
        val imageLoader = ImageLoader.Builder(activity.applicationContext).build()
        // When categories is null, nothing is loaded.
        activity.cacheResolver.categories?.forEach { category ->
            imageLoader.enqueue(
                ImageRequest.Builder(activity.applicationContext)
                    .data(category.icon)
                    .build()
            )
        }
    }
}
