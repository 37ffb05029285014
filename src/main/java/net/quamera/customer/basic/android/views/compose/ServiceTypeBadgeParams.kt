/*
 * Pairs each service type with a drawable id and a string id; being sealed, it allows only the
 * types declared here, which is just Online.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import net.quamera.customer.basic.R

sealed class ServiceTypeBadgeParams(
    @DrawableRes
    val drawable: Int,
    @StringRes
    val text: Int,
) {
    object Online : ServiceTypeBadgeParams(
        drawable = R.drawable.misc_video,
        text = R.string.online_service,
    )
}
