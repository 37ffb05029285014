/*
 * Holds a composable lambda that draws the business profile drawable as a 28dp icon inside 6dp
 * padding. The icon is tinted with the theme's tertiary content color and has a null content
 * description, so accessibility services treat it as decorative.
 */
package net.quamera.customer.mvvm.businessdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

internal val businessProfileIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            modifier = Modifier
                .padding(6.dp)
                .size(28.dp),
            painter = painterResource(R.drawable.misc_business_profile),
            contentDescription = null,
            tint = QuameraTheme.colors.contentTertiary
        )
    }
