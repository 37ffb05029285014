/*
 * Runs a loader sheet that submits a signed custom form in two requests, one after the other. The
 * form data is saved with a PUT, and the signature image is uploaded with a POST only after that
 * succeeds. The work starts from init, so constructing the view model sends the first request. On
 * success, a result sheet appears whose close action finishes with an OK result. A failure at
 * either step shows an error sheet whose close action finishes without that result.
 */
package net.quamera.customer.mvvm.customforms

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormRequest
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormSignatureRequest
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CustomFormSignStatusViewModel @Throws(ShouldNotBeCalledException::class) constructor(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseLoaderSheetViewModel<CustomFormSignStatusViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val customForm: CustomForm,
        val signatureBytes: ByteArray,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_SIGN_STATUS)

    class ExitDataObject : BaseExitDataObject()

    init {
        updateLoadingParams(R.string.loading)
        val customFormUuid = data.customForm.uuid
        /**
         * Without a UUID neither request can address the form, so no request is made and the
         * screen finishes at once without an OK result.
         */
        if (customFormUuid != null) {
            requestSignCustomForm(customFormUuid, data.customForm, data.signatureBytes)
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    // Saves the form first, then uploads the signature image.
    @Throws(ShouldNotBeCalledException::class)
    private fun requestSignCustomForm(
        customFormUuid: String,
        customForm: CustomForm,
        signatureBytes: ByteArray,
    ) {
        // The signature POST is started only from this success callback, so it never runs if
        // saving the form fails.
        resolve(
            getRequestEndpoint(CustomFormRequest::class.java).put(customFormUuid, customForm),
            callback = {
                requestPostSignature(customFormUuid, signatureBytes)
            },
            showLoader = false,
            errorCallback = { errorResponse ->
                showFailureResult(errorResponse)
            },
            showErrorFromException = false,
        )
    }

    private fun requestPostSignature(
        customFormUuid: String,
        signatureBytes: ByteArray,
    ) {
        // Sends the raw signature bytes as the request body, typed image/png; on success the sheet
        // switches to the saved message.
        resolve(
            getRequestEndpoint(CustomFormSignatureRequest::class.java).post(
                customFormUuid,
                signatureBytes.toRequestBody("image/png".toMediaTypeOrNull()),
            ),
            callback = {
                showSuccessResult()
            },
            showLoader = false,
            errorCallback = { errorResponse ->
                showFailureResult(errorResponse)
            },
            showErrorFromException = false,
        )
    }

    private fun showSuccessResult() {
        val result = LoaderSheetParams.Result(
            getString(R.string.custom_form_saved),
            getString(R.string.custom_form_saved_dsc),
            LoaderSheetParams.Result.Type.Success,
            LoaderSheetParams.Result.ExitMode.Close {
                // Only this path marks the result OK, so the caller can tell a completed signing
                // from a failure or a missing UUID.
                finishWithResult(ExitDataObject().applyResultOk())
            },
        )
        showResult(result)
    }

    private fun showFailureResult(errorResponse: BaseResponse) {
        val exception = errorResponse.exception
        // Error details are read only when the exception is a RequestConnectionException; any
        // other or absent exception gives null errors.
        val errors = (exception as? RequestConnectionException)?.errors
        // If the joined error string is empty, the description is passed as null rather than as an
        // empty string.
        val result = LoaderSheetParams.Result(
            getString(R.string.something_went_wrong_try_again),
            ErrorsUtils.getErrorsAsString(errors).ifEmpty { null },
            LoaderSheetParams.Result.Type.Failure,
            LoaderSheetParams.Result.ExitMode.Close {
                finishWithResult(ExitDataObject())
            },
        )
        showResult(result)
    }
}
