/*
 * Fixed tag strings that let tests find the home favorite card's container, business name and
 * appointment.
 */
package net.quamera.customer.features.home.impl.ui.components

object HomeFavoriteTestTags {
    const val CONTAINER = "home_favorite_container"
    const val BUSINESS_NAME = "home_favorite_business_name"
    const val APPOINTMENT = "home_favorite_appointment"
}
