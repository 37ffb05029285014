/*
 * Prepares the display data for a custom form screen and handles its share actions. All display
 * values are computed once, in init, from the entry data and the form at the current index, which
 * stays 0 in this code. The share button opens a two-button confirm dialog, and each button calls
 * either the PDF download or the email request for that same form. Both actions, and the form
 * photo and signature images, send access token and API key headers built by createAuthHeaders.
 */
package net.quamera.customer.mvvm.customforms

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormEmailRequest
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.consentforms.CustomFormField
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.DownloadUtils
import net.quamera.customer.utils.NavigationUtils

class CustomFormNewViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<CustomFormNewViewModel.EntryDataObject>(resolvers) {

    val signed: Boolean
    val header: String
    val formImageSource: ImageSource.AuthenticatedUrl?
    val businessName: String
    val businessAddress: String
    val formTitle: String
    val formFields: List<CustomFormField>
    val signatureData: SignatureData
    val buttonText: String

    private var displayedConsentIndex = 0
    /**
     * Read once when the object is built, so a later change to displayedConsentIndex does not
     * change it; it is null when customForms is empty.
     */
    private val displayedConsent = data.customForms.getOrNull(displayedConsentIndex)

    init {
        signed = data.signed

        // A signed form gets the details title. Several unsigned forms get a position title
        // formatted with 1 and the list size, so three forms pass 1 and 3. Otherwise the plain
        // form title is used.
        header = when {
            signed -> getString(R.string.custom_forms_details)
            data.customForms.size > 1 -> StringUtils.formatSafe(
                getString(R.string.custom_form_multi_title),
                1, data.customForms.size
            )
            else -> getString(R.string.custom_form)
        }
        // A photo is shown only for a signed form that has a photo URL; unsigned forms always get
        // null.
        formImageSource =
            if (signed) displayedConsent?.photo?.let { url ->
                ImageSource.AuthenticatedUrl(
                    url = url,
                    headers = createAuthHeaders()
                )
            } else null
        businessName = displayedConsent?.businessName.orEmpty()
        // Line breaks in the address are turned into commas, so "1 Main St\nTown" shows as "1 Main
        // St, Town".
        businessAddress = displayedConsent?.businessAddress?.replace("\n", ", ").orEmpty()
        formTitle = displayedConsent?.formTitle.orEmpty()
        formFields = displayedConsent?.formFields ?: emptyList()
        signatureData = createSignatureData(displayedConsent)
        // With three forms at index 0, 0 < 2 picks save_and_continue. An empty list fails both
        // tests (0 == 1 and 0 < -1) and falls through to done.
        buttonText = getString(
            when {
                data.customForms.size == 1 -> R.string.save
                displayedConsentIndex < data.customForms.size - 1 -> R.string.save_and_continue
                else -> R.string.done
            }
        )
    }

    override fun backPressed() = finishWithResult(ExitDataObject())

    fun onSaveClick() {
    }

    /**
     * Each dialog button's listener runs its action directly, so both actions use displayedConsent
     * as it stands.
     */
    fun onShareClick() =
        navigateTo(
            ConfirmDialogEntryDataObject(
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    textRes = getString(R.string.custom_form_download_as_pdf),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    clickListener = { downloadCustomFormAsPdf() }
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    textRes = getString(R.string.custom_form_send_to_my_email_address),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    clickListener = { sendCustomFormByMail() }
                ),
            )
        )

    /**
     * The client name comes from the form's customer name, then from the logged-in account, then
     * falls back to an empty string. A null or empty signature URL gives no signature image.
     */
    private fun createSignatureData(customForm: CustomForm?) = SignatureData(
        clientName = customForm?.customerFullName ?: cacheResolver.loggedInAccount?.getName().orEmpty(),
        signatureDate = localizationHelperResolver.formatMediumDate(
            with(DateFormatUtils) {
                customForm?.signed.formatAsDate()
            }
        ),
        signatureImageSource = customForm?.signature
            .takeIf { it.isNullOrEmpty().not() }
            ?.let { url ->
                ImageSource.AuthenticatedUrl(
                    url = url,
                    headers = createAuthHeaders()
                )
            }
    )

    /**
     * Does nothing when there is no displayed form or it has no uuid.
     */
    internal fun downloadCustomFormAsPdf() {
        displayedConsent?.uuid?.let {
            utilsResolver.downloadFile(
                fileToDownload = DownloadUtils.FileToDownload.CustomForm(
                    uuid = it,
                )
            )
        }
    }

    /**
     * The success toast is passed as the success callback of resolve, so it appears only after the
     * post of the form uuid succeeds; without a uuid no request is sent.
     */
    internal fun sendCustomFormByMail() {
        displayedConsent?.uuid?.let {
            resolve(getRequestEndpoint<CustomFormEmailRequest>().post(it), {
                showSuccessToast(R.string.custom_form_email_sent)
            })
        }
    }

    /**
     * Each call builds a new map from the current cached token and server key, and either one
     * becomes an empty string when missing.
     */
    private fun createAuthHeaders() = mapOf(
        "X-ACCESS-TOKEN" to cacheResolver.accessToken.orEmpty(),
        "X-Api-Key" to Request.server?.apiKey.orEmpty(),
    )

    class EntryDataObject(
        val signed: Boolean,
        val customForms: List<CustomForm> = emptyList(),
        val deepLinkCustomFormUid: String? = null,
        val deepLinkSecret: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_NEW)

    class ExitDataObject : BaseExitDataObject()

    data class SignatureData(
        val clientName: String,
        val signatureDate: String,
        val signatureImageSource: ImageSource.AuthenticatedUrl?,
    )
}
