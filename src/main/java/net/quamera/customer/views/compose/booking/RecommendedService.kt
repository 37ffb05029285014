/*
 * Renders a tappable, outlined card that recommends a service. A square photo sits on top,
 * followed by the appointment name, its time and price, and a row with the business logo beside
 * the business name and address. All content and the click handler come from one
 * RecommendedServiceParams value, and the card size comes from the current screen width. The name
 * and address share a remembered line budget that the name's layout result adjusts.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * The integer division happens before the dp conversion, so the remainder is dropped: a 360dp
 * screen gives 360 * 3 / 4 = 270dp, and a 411dp screen gives 1233 / 4 = 308dp.
 */
@Composable
fun RecommendedService(
    params: RecommendedServiceParams,
    modifier: Modifier = Modifier
) {
    // Card width is 3/4 of the screen
    val imageSize = (LocalConfiguration.current.screenWidthDp * 3 / 4).dp
    // The caller's modifier is applied before width and clickable, so outer padding such as the
    // preview's 16dp lies outside both the card width and the area that invokes params.onClick.
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier
            .width(imageSize)
            .clickable(
                onClick = params.onClick,
            )
    ) {
        Column {
            // Width and height both use imageSize, making the photo a square exactly as wide as
            // the card. FillBounds stretches the image to that square without keeping its aspect
            // ratio, and the placeholder lambda draws nothing.
            ImageFromSource(
                modifier = Modifier
                    .size(imageSize)
                    .padding(bottom = 8.dp),
                source = ImageSource.Url(
                    url = params.imageUrl,
                ),
                contentScale = ContentScale.FillBounds,
                placeholder = {},
                previewImage = R.drawable.example_recommended_service_photo,
            )
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // The name is capped at two lines, while the time-and-price text below sets no
                // maxLines, so it can wrap freely.
                Text(
                    text = params.appointmentName,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = params.appointmentTimeAndPrice,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    // The avatar shows the business logo from its URL, and its placeholder draws
                    // the business icon tinted contentSea.
                    Avatar(
                        params = net.quamera.common.ui.AvatarParams.Small(
                            content = AvatarParams.AvatarContent.Image(
                                imageUrl = params.businessLogoUrl,
                                placeholder = {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_business_24),
                                        contentDescription = null,
                                        tint = QuameraTheme.colors.contentSea,
                                    )
                                }
                            ),
                            style = net.quamera.common.ui.AvatarParams.Style.Basic
                        ),
                        modifier = Modifier.padding(end = 8.dp),
                    )
                    Column {
                        // Address may take two lines only when the business name fits in one
                        val businessAddressMaxLines = remember { mutableStateOf(2) }
                        // Each layout of the name rewrites the address budget, so name and address
                        // together never exceed three lines. The state starts at 2, so the address
                        // first composes with two lines. When a wrapped name reports lineCount 2,
                        // the write changes the state to 1 and recomposes the address with one
                        // line.
                        Text(
                            text = params.businessName,
                            style = QuameraTheme.typography.paragraphM,
                            color = QuameraTheme.colors.contentPrimary,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            onTextLayout = {
                                businessAddressMaxLines.value = if (it.lineCount <= 1) 2 else 1
                            },
                        )
                        // maxLines reads the remembered state, so this text follows whatever value
                        // the name's last layout wrote.
                        Text(
                            text = params.businessAddress,
                            style = QuameraTheme.typography.paragraphS,
                            color = QuameraTheme.colors.contentSecondary,
                            maxLines = businessAddressMaxLines.value,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(bottom = 12.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the card once for each params value supplied by RecommendedServicePreviewProvider,
 * wrapped in QuameraCustomerTheme with 16dp padding.
 */
@CustomFontScalePreviews
@Composable
private fun RecommendedServicePreview(
    @PreviewParameter(RecommendedServicePreviewProvider::class) params: RecommendedServiceParams,
) {
    QuameraCustomerTheme {
        RecommendedService(
            params = params,
            modifier = Modifier.padding(16.dp),
        )
    }
}
