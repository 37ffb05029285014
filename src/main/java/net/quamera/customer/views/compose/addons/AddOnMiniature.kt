/*
 * Renders a compact, 112dp-wide add-on card from AddOnMiniatureParams: a rounded square image on
 * top, then the name and price in a block of fixed height. The fixed height keeps cards the same
 * size whatever the text length. A private preview shows the card with sample data.
 */
package net.quamera.customer.views.compose.addons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R

@Composable
fun AddOnMiniature(
	params: AddOnMiniatureParams,
	modifier: Modifier = Modifier
) {
	// One 8dp shape is shared by the outer clip and by the image's border, clip and background, so
	// all the corners match.
	val shape = RoundedCornerShape(8.dp)
	// Clip comes before the click modifier so the press indication stays inside the rounded
	// corners. Padding comes after it, so the 4dp margin is part of the touch area.
	Column(
		modifier = modifier
			.width(112.dp)
			.clip(shape)
			.clickableIfNotNull(params.onClick)
			.padding(4.dp),
		verticalArrangement = Arrangement.spacedBy(4.dp),
		horizontalAlignment = Alignment.Start
	) {
		// The aspect ratio of 1, with width matched first, makes the image as tall as it is wide:
		// 112dp minus 2×4dp of padding gives a 104dp square. A null imageUrl becomes an empty URL
		// rather than removing the image.
		ImageFromSource(
			source = ImageSource.Url(params.imageUrl ?: ""),
			modifier = Modifier
				.fillMaxWidth()
				.aspectRatio(
					ratio = 1f,
					matchHeightConstraintsFirst = false
				)
				.border(
					width = 1.dp,
					color = QuameraTheme.colors.borderPrimary,
					shape = shape
				)
				.clip(shape = shape)
				.background(
					color = QuameraTheme.colors.backgroundSecondary,
					shape = shape
				),
			placeholder = {
				Icon(
					tint = QuameraTheme.colors.borderPrimary,
					painter = painterResource(id = R.drawable.ic_image),
					modifier = Modifier.fillMaxSize(),
					contentDescription = stringResource(id = R.string.no_service_image)
				)
			},
			previewPlaceholder = R.drawable.example_avatar_image
		)
		// Fixed height fits two lines of name and one of price
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.height(
					(60.sp.toDp() + 4.dp)
				),
			verticalArrangement = Arrangement.spacedBy(
				space = 4.dp
			),
			horizontalAlignment = Alignment.Start
		) {
			// The name may wrap to two lines before it is cut with an ellipsis, while the price
			// below is kept to one line.
			Text(
				text = params.name,
				color = QuameraTheme.colors.contentPrimary,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
				style = QuameraTheme.typography.paragraphM
			)
			Text(
				text = params.price,
				color = QuameraTheme.colors.contentPrimary,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = QuameraTheme.typography.labelM
			)
		}
	}
}

@Preview
@Composable
private fun AddOnMiniaturePreview() {
	// The Box gives the preview a background and margin so the card's border and corners show
	// against it.
	Box(
		modifier = Modifier
			.background(QuameraTheme.colors.backgroundPrimary)
			.padding(16.dp)
	) {
		AddOnMiniature(
			params = AddOnMiniatureParams(
				name = "NeoNail Color UV Gel Polish N°1 • beautiful",
				price = "$5.00",
				onClick = {}
			)
		)
	}
}
