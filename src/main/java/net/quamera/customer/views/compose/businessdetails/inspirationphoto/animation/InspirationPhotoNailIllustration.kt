/*
 * Draws one fixed drawable as a decorative, width-scaled image, with a themed preview on a dark
 * background.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun InspirationPhotoNailIllustration(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.inspiration_photo_nail_scan),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth,
    )
}

@Preview(backgroundColor = 0xFF1C1C1E, showBackground = true)
@Composable
private fun InspirationPhotoNailIllustrationPreview() {
    QuameraCustomerTheme {
        InspirationPhotoNailIllustration(
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
