/*
 * Shows a modal status sheet for form signing, driven by a nullable CustomFormSignStatusSheet. A
 * null sheet hides the dialog, Loading shows a loading sheet, and Success and Failure show result
 * sheets with a close button. onDismiss reports whether signing completed: true only from the
 * Success close button, and false from the Failure close button or an outside dismiss.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.dialogs.LoaderSheet
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.basic.R
import net.quamera.shared.ui.components.dialog.ScreenDialog

@Composable
fun BoxScope.CustomFormSignStatusDialog(
    sheet: CustomFormSignStatusSheet?,
    onDismiss: (isCompleted: Boolean) -> Unit,
) {
    // The dialog stays visible until the caller sets sheet to null, for example from onDismiss.
    // During Loading or Success, outside dismiss requests are ignored.
    ScreenDialog(
        visible = sheet != null,
        // Only the failure sheet can be dismissed from outside
        onDismissRequest = {
            if (sheet is CustomFormSignStatusSheet.Failure) {
                onDismiss(false)
            }
        },
    ) {
        when (sheet) {
            is CustomFormSignStatusSheet.Loading -> {
                LoaderSheet(
                    params = LoaderSheetParams.Loading(
                        text = stringResource(R.string.loading)
                    )
                )
            }
            is CustomFormSignStatusSheet.Success -> {
                LoaderSheet(
                    params = LoaderSheetParams.Result(
                        text = stringResource(R.string.profile_custom_forms_title_success),
                        paragraph = stringResource(R.string.profile_custom_forms_description_success),
                        type = LoaderSheetParams.Result.Type.Success,
                        exitMode = LoaderSheetParams.Result.ExitMode.Close(
                            onClick = { onDismiss(true) }
                        )
                    ),
                )
            }
            is CustomFormSignStatusSheet.Failure -> {
                LoaderSheet(
                    params = LoaderSheetParams.Result(
                        text = stringResource(R.string.something_went_wrong_try_again),
                        paragraph = sheet.errorParagraph,
                        type = LoaderSheetParams.Result.Type.Failure,
                        exitMode = LoaderSheetParams.Result.ExitMode.Close(
                            onClick = { onDismiss(false) }
                        )
                    ),
                )
            }
            // Nothing is drawn here because visible is false when sheet is null, but the branch
            // keeps the when exhaustive.
            null -> Unit
        }
    }
}
