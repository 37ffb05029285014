/*
 * Builds the claim-failure dialog in two forms. The first is a navigation entry with
 * already-resolved strings and a single "got it" button. The second is ConfirmDialogParams
 * converted from such an entry for rendering. The preview composes the second form once for each
 * error entry.
 */
@file:JvmName("BookingClaimUtilsKt")

package net.quamera.customer.utils.bookingclaim

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialog
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

/**
 * The same onDismiss is wired to both the button click and the entry's own dismiss, so tapping
 * "got it" and dismissing the dialog run the identical callback. It defaults to a no-op. All
 * strings are resolved here, at build time, through the given resolver.
 */
internal fun createClaimFailedDialogEntryDataObject(
    claimError: BookingClaimError,
    resourcesResolver: ResourcesResolver,
    onDismiss: () -> Unit = {},
) = ConfirmDialogEntryDataObject(
    icon = CircleModalIconParams(
        content = CircleModalIconParams.Content.Icon(claimError.iconRes),
        type = claimError.iconType,
    ),
    header = resourcesResolver.getString(claimError.titleRes),
    paragraph = resourcesResolver.getString(claimError.descriptionRes),
    firstButton = ConfirmDialogEntryDataObject.ButtonData(
        text = resourcesResolver.getString(R.string.common_button_got_it),
        onClick = onDismiss,
    ),
    onDismiss = onDismiss,
)

/**
 * The paragraph is passed on as it is; the dialog parses its bold markup. The button and back
 * handlers are empty, so the entry's onDismiss is not carried over.
 */
internal fun confirmDialogParamsFromEntry(data: ConfirmDialogEntryDataObject) = ConfirmDialogParams(
    image = data.image,
    header = data.header,
    paragraph = data.paragraph,
    firstButton = {
        ActionButton(
            ActionButtonParams(
                content = ActionButtonParams.Content.Text(data.firstButton.text),
                type = data.firstButton.type,
                size = ActionButtonParams.Size.Large,
                onClick = { },
            ),
        )
    },
    outsideClicked = {},
)

/**
 * The preview renders once per value from the provider, which gives one dialog for each of the six
 * BookingClaimError entries.
 */
@Preview
@Composable
private fun BookingClaimFailedDialogPreview(
    @PreviewParameter(BookingClaimFailedDialogPreviewProvider::class) paramsSupplier: @Composable () -> ConfirmDialogParams
) {
    // The supplier is invoked inside composition, which is what lets it read LocalContext to
    // create its resolver.
    ConfirmDialog(params = paramsSupplier())
}
