/*
 * Shows a form screen whose content comes entirely from CustomFormNewViewModel. MainContent builds
 * the header, then shows either a ready image of the form or a form drawn from its fields,
 * business details and signature block. The view model's signed flag is read once per composition
 * and controls three things. When signed, a share icon appears and the field controls are
 * disabled. When unsigned, a save button is shown at the bottom. The field controls have empty
 * change handlers, so the values they show come only from the view model.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.lib.data.consentforms.CustomFormField
import net.quamera.customer.lib.data.consentforms.CustomFormFieldType
import net.quamera.customer.mvvm.customforms.CustomFormNewViewModel

/**
 * Binds the screen to CustomFormNewViewModel through the base activity's type parameter.
 */
class CustomFormNewActivity : BaseComposeViewModelActivity<CustomFormNewViewModel>() {

	/**
	 * Delegates to the base implementation; the annotation lets previews supply a view model
	 * through CustomFormNewPreviewProvider.
	 */
	@Composable
	override fun MainContent(
		@PreviewParameter(CustomFormNewPreviewProvider::class)
		viewModelSupplier: @Composable () -> CustomFormNewViewModel,
	) {
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(viewModel: CustomFormNewViewModel) {
		// Captured once so the header, the field controls and the save button all agree on the
		// same signed state within one composition.
		val signed = viewModel.signed

		Column(
			modifier = getDefaultRootModifier()
				.verticalScroll(rememberScrollState()),
		) {
			Header(
				HeaderParams.createComplex(
					headerTitle = viewModel.header,
					leftContent = ClickableContent(
						contentParams = IconParams(
							resId = R.drawable.control_back,
						),
						onClick = ::backPressed,
					),
					rightContent = if (signed) {
						// Share is offered only after signing; while unsigned the header has no
						// right-hand content.
						ClickableContent(
							contentParams = IconParams(
								resId = R.drawable.control_share,
								tintColor = QuameraColor.ContentPrimary,
							),
							onClick = viewModel::onShareClick,
						)
					} else {
						null
					},
				),
			)

			// A ready form image replaces the natively drawn form
			viewModel.formImageSource?.let { imageSource ->
				ImageFromSource(
					imageUrl = imageSource,
					contentScale = ContentScale.FillWidth,
				)
			} ?: run {
				// Reached only when formImageSource is null, so the native form and the image
				// never appear together.
				Form(
					signed = signed,
					businessName = viewModel.businessName,
					businessAddress = viewModel.businessAddress,
					title = viewModel.formTitle,
					fields = viewModel.formFields,
					signatureData = viewModel.signatureData,
				)
			}

			Spacer(modifier = Modifier.weight(1f))

			// Saving is hidden once signed, leaving share in the header as the only action.
			if (!signed) {
				PrimaryButton(
					text = viewModel.buttonText,
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.padding(top = 16.dp, bottom = 12.dp),
					onClick = viewModel::onSaveClick,
				)
			}
		}
	}

	@Composable
	private fun Form(
		signed: Boolean,
		businessName: String,
		businessAddress: String,
		title: String,
		fields: List<CustomFormField>,
		signatureData: CustomFormNewViewModel.SignatureData,
	) {
		CardLayout(
			cardType = CardType.Elevated,
			modifier = Modifier.padding(horizontal = 16.dp),
		) {
			Column(
				modifier = Modifier.padding(horizontal = 16.dp),
			) {
				ListingBasic(
					ListingBasicParams(
						textsParams = TextsParams(
							title = TextParams.Basic(
								text = businessName,
								textStyle = QuameraTextStyle.LabelM,
								tintColor = QuameraColor.ContentPrimary,
							),
							subtitle1 = TextParams.Basic(
								text = businessAddress,
								textStyle = QuameraTextStyle.ParagraphM,
								tintColor = QuameraColor.ContentSecondary,
							),
						),
					),
				)

				ListingBasic(
					ListingBasicParams(
						textsParams = TextsParams(
							title = TextParams.Basic(
								text = title,
								textStyle = QuameraTextStyle.LabelS,
								tintColor = QuameraColor.ContentPrimary,
							),
						),
						showDivider = false,
					),
				)

				// Fields render in list order, one control per type. A null label or value is
				// shown as an empty string rather than being skipped.
				fields.forEach { field ->
					when (field.type) {
						CustomFormFieldType.TEXT -> {
							Text(
								text = field.label ?: "",
								color = QuameraTheme.colors.contentPrimary,
								style = QuameraTheme.typography.paragraphS,
							)
						}
						CustomFormFieldType.INPUT -> {
							// The empty onChange means typing does not alter the shown text, which
							// always reflects field.value. Editing is allowed only while unsigned.
							TextFieldBasic(
								TextFieldBaseParams(
									value = field.value ?: "",
									label = field.label ?: "",
									enabled = !signed,
									onChange = {},
								),
							)
						}
						CustomFormFieldType.CHECKBOX -> {
							// The checked state always mirrors field.valueBoolean, because the
							// click handler does nothing here.
							ListingBasicCheckbox(
								ListingBasicCheckboxParams(
									textParams = TextParams.Basic(
										text = field.label ?: "",
										textStyle = QuameraTextStyle.ParagraphS,
										tintColor = QuameraColor.ContentPrimary,
									),
									checkboxParams = CheckboxParams(
										isChecked = field.valueBoolean,
										enabled = !signed,
										onClick = {},
									),
								),
							)
						}
					}
				}

				// Read here in composable scope because the drawBehind lambda runs in a DrawScope,
				// where theme composition locals cannot be read.
				val borderColor = QuameraTheme.colors.borderPrimary

				// Signature area framed by a dashed rounded border
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(vertical = 16.dp)
						.height(128.dp)
						.drawBehind {
							// Draws a 1dp outline with 8dp corners, dashed as 4dp on and 4dp off.
							// The dp to pixel conversion happens inside DrawScope, which supplies
							// the density.
							drawRoundRect(
								color = borderColor,
								size = size,
								cornerRadius = CornerRadius(8.dp.toPx()),
								style = Stroke(width = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))),
							)
						},
				) {
					// Declared before the labels so a Box draws it underneath them. It fills the
					// whole 128dp area, and the area stays empty while no signature source exists.
					signatureData.signatureImageSource?.let { imageSource ->
						ImageFromSource(
							imageUrl = imageSource,
							modifier = Modifier.matchParentSize(),
						)
					}

					// Labels sit in the top-left corner with 8dp padding, over any signature
					// image.
					Column(
						modifier = Modifier
							.align(Alignment.TopStart)
							.padding(8.dp),
					) {
						Text(
							text = stringResource(id = R.string.custom_form_signature),
							color = QuameraTheme.colors.contentSecondary,
							style = QuameraTheme.typography.paragraphXS,
						)
						// Client name and date are shown as the view model provides them, with no
						// formatting applied here.
						Text(
							text = signatureData.clientName,
							color = QuameraTheme.colors.contentSecondary,
							style = QuameraTheme.typography.paragraphXS,
						)
						Text(
							text = signatureData.signatureDate,
							color = QuameraTheme.colors.contentSecondary,
							style = QuameraTheme.typography.paragraphXS,
						)
					}
				}
			}
		}
	}
}
