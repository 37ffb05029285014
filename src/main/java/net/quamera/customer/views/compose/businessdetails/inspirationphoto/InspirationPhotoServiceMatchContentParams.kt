/*
 * Bundles display values and three no-argument click callbacks; both photo URLs, the total price
 * and the total duration are nullable strings, while service rows arrive as an immutable list.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import kotlinx.collections.immutable.ImmutableList

data class InspirationPhotoServiceMatchContentParams(
    val inspoPhotoUrl: String?,
    val currentPhotoUrl: String?,
    val serviceRows: ImmutableList<InspirationPhotoServiceMatchServiceRowParams>,
    val totalPrice: String?,
    val totalDuration: String?,
    val onCloseClick: () -> Unit,
    val onChooseDateClick: () -> Unit,
    val onBrowseServicesClick: () -> Unit,
)
