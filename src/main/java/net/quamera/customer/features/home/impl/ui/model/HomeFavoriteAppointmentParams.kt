/*
 * Describes a favorite card's appointment row: optional staffer name and avatar, the service name,
 * and whether book again shows.
 */
package net.quamera.customer.features.home.impl.ui.model

import net.quamera.common.ui.AvatarParams

internal data class HomeFavoriteAppointmentParams(
    val stafferName: String?,
    val stafferAvatar: AvatarParams.AvatarContent?,
    val serviceName: String,
    val bookAgainVisible: Boolean
)
