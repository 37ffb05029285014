/*
 * Carries the display strings, image URLs and click callback for one recommended service entry.
 */
package net.quamera.customer.views.compose.booking

class RecommendedServiceParams(
    val imageUrl: String,
    val appointmentName: String,
    val appointmentTimeAndPrice: String,
    val businessLogoUrl: String,
    val businessName: String,
    val businessAddress: String,
    val onClick: () -> Unit,
)
