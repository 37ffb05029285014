package net.quamera.customer.activities.businessdetails.inspirationphoto

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.customer.R

@Composable
private fun UploadHeader(onCloseClick: () -> Unit) {
    // spacedBy puts 8dp between icon, title and close button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null contentDescription marks the sparkle as decorative, so screen readers skip it.
        Image(
            painter = painterResource(R.drawable.inspiration_photo_sparkle_icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )

        // weight(1f) gives the title all width left after the icon and close button, so a long
        // title wraps instead of pushing the close button off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.business_details_inspiration_photo_banner_content_match_my_look_title),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )

        // onCloseClick is passed straight through, so the header keeps no state and the caller
        // decides what closing does.
        IconWithOptionalBackground(
            clickableContent = ClickableContent(
                iconParams = IconParams(
                    resId = R.drawable.control_close_small,
                    color = QuameraColor.ContentPrimary,
                    backgroundParams = BackgroundParams.Color(
                        backgroundColor = QuameraColor.BackgroundDisabled,
                    ),
                ),
                onClick = onCloseClick,
            ),
        )
    }
}
