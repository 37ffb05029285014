/*
 * Supplies Compose tooling with two previews of the business card: the full card and a copy whose
 * directions action is hidden.
 */
package net.quamera.customer.views.compose.maps

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class BusinessCardPreviewProvider : PreviewParameterProvider<BusinessCardParams> {
	val baseParams = BusinessCardParams(
		businessLogoUrl = "business_logo.jpg",
		businessName = "Sample Barber Studio",
		businessAddress = "12 Example Street, Springfield",
		onClick = {},
		directions = ClickableItem.Show(
			onClick = {},
		)
	)

	/**
	 * Both entries share every field except directions.
	 */
	override val values: Sequence<BusinessCardParams> = sequenceOf(
		baseParams,
		baseParams.copy(
			directions = ClickableItem.Hide,
		),
	)
}
