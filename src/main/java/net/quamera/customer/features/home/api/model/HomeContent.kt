/*
 * Bundles the categories and favorite businesses that HomeRepository.load returns on success.
 */
package net.quamera.customer.features.home.api.model

public data class HomeContent(
    val categories: List<HomeCategory>,
    val favorites: List<HomeBusiness>,
)
