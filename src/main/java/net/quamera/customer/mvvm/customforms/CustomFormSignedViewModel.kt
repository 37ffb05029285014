/*
 * Shows a custom form that has already been signed, and lets the user download it as a PDF or have
 * it emailed. formState is fixed once, when the view model is built, from the form in the entry
 * data. The share button opens a confirm dialog, and each of its two buttons starts one of those
 * actions. Both actions need the form's uuid and do nothing without it. Back closes the screen
 * with an empty exit object.
 */
package net.quamera.customer.mvvm.customforms

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormEmailRequest
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.customforms.CustomFormParams

class CustomFormSignedViewModel(private val data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<CustomFormSignedViewModel.EntryDataObject>(resolvers = resolvers) {

    // A signed form with a photo is shown as the signed image, otherwise it is rendered from its fields
    val formState: CustomFormState = data.customForm.photo?.let { photo ->
        StringUtils.letNotEmpty(photo) {
            CustomFormState.Image(
                source = ImageSource.AuthenticatedUrl(
                    it,
                    UrlHelper.createAuthHeaders(cacheResolver)
                )
            )
        }
    } ?: CustomFormState.Params(CustomFormParams.createForSigned(data.customForm, cacheResolver, localizationHelperResolver))

    override fun backPressed() {
        // No applyResultOk here, unlike the save path of the signing screen, so the caller gets a
        // bare exit object.
        finishWithResult(ExitDataObject())
    }

    /**
     * The dialog has no image, header or paragraph, only the two action buttons.
     */
    fun onShareClick() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = null,
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.custom_form_download_as_pdf),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = { downloadCustomFormAsPdf() }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.custom_form_send_to_my_email_address),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = { sendCustomFormByMail() }
                )
            )
        )
    }

    private fun sendCustomFormByMail() {
        // A null uuid skips the request entirely, so no toast appears and no error is shown.
        data.customForm.uuid?.let {
            resolve(
                requestCall = getRequestEndpoint(CustomFormEmailRequest::class.java).post(it),
                callback = { response ->
                    showSuccessToast(R.string.custom_form_email_sent)
                }
            )
        }
    }

    private fun downloadCustomFormAsPdf() {
        data.customForm.uuid?.let {
            // The download itself is handed to utilsResolver, with the uuid wrapped as the custom
            // form file type.
            utilsResolver.downloadFile(DownloadUtils.FileToDownload.CustomForm(it))
        }
    }

    /**
     * Sealed, so the view has exactly these two cases to render.
     */
    sealed interface CustomFormState {
        data class Params(val params: CustomFormParams) : CustomFormState
        data class Image(val source: ImageSource.AuthenticatedUrl) : CustomFormState
    }

    class EntryDataObject(
        val customForm: CustomForm
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_SIGNED)

    class ExitDataObject : BaseExitDataObject()
}
