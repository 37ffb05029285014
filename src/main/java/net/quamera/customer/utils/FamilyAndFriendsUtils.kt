/*
 * Helps family-and-friends screens pick placeholder drawables by relationship type and react to
 * failed member create or update responses. The placeholder lookup gives PET and VEHICLE their own
 * small, normal and big drawables and sends every other value, null included, to the human set.
 * Error handling looks at a RequestConnectionException in the response. A member_occupied error
 * opens a confirm dialog; otherwise field errors are copied onto the matching input params. If
 * neither applies, an error toast event is posted.
 */
package net.quamera.customer.utils

import kotlin.jvm.JvmStatic
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsRelationshipType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.views.InputWithLabelView

object FamilyAndFriendsUtils {
    data class PlaceholderIds(
        val smallId: Int,
        val normalId: Int,
        val bigId: Int
    )

    @JvmStatic
    fun getPlaceholderIdsForRelationshipType(relationshipType: FamilyAndFriendsRelationshipType?) = when (relationshipType) {
        FamilyAndFriendsRelationshipType.PET -> PlaceholderIds(R.drawable.family_and_friends_pet_small, R.drawable.family_and_friends_pet, R.drawable.family_and_friends_pet_big)
        FamilyAndFriendsRelationshipType.VEHICLE -> PlaceholderIds(R.drawable.family_and_friends_vehicle_small, R.drawable.family_and_friends_vehicle, R.drawable.family_and_friends_vehicle_big)
        else -> PlaceholderIds(R.drawable.family_and_friends_human_small, R.drawable.family_and_friends_human, R.drawable.family_and_friends_human_big)
    }

    /**
     * @return true if the error was handled by a dialog or input errors; otherwise an error toast is shown
     */
    fun handleMemberPutOrPostException(
        viewModel: BaseViewModel<*>,
        resourcesResolver: ResourcesResolver,
        errorResponse: BaseResponse?,
        apiKeyToInputMap: Map<String, InputWithLabelView.Params>,
        memberOccupiedExtraCallback: (() -> Unit)? = null,
        onConfirmDialogButtonClicked: (() -> Unit)? = null,
        onConfirmDialogDismissed: (() -> Unit)? = null,
    ): Boolean {
        // Stays false unless a dialog was requested or at least one input got an error text; this
        // flag is what the caller gets back.
        var isErrorFullyHandled = false
        if (errorResponse?.hasException() == true) {
            val exception = errorResponse.exception
            if (exception is RequestConnectionException) {
                // Only the first error with code member_occupied is used. When it is present, it
                // wins over any field errors in the same response.
                val memberOccupiedError = exception.errors.find { it.code == "member_occupied" }
                if (memberOccupiedError != null) {
                    // The extra callback runs before the dialog is requested, so caller-side work
                    // happens first.
                    memberOccupiedExtraCallback?.invoke()
                    viewModel.navigateTo(
                        ConfirmDialogEntryDataObject(
                            image = null,
                            header = resourcesResolver.getString(R.string.family_and_friends_edit_unable_title),
                            paragraph = resourcesResolver.getString(R.string.family_and_friends_edit_unable_description),
                            firstButton = ConfirmDialogEntryDataObject.ButtonData(
                                text = resourcesResolver.getString(R.string.ok_got_it),
                                onClick = { onConfirmDialogButtonClicked?.invoke() }
                            ),
                            onDismiss = { onConfirmDialogDismissed?.invoke() }
                        )
                    )
                    isErrorFullyHandled = true
                } else {
                    // Every mapped input is checked, not just the first match, so several fields
                    // can show errors at once. Inputs with no matching error keep whatever error
                    // text they already had.
                    apiKeyToInputMap.forEach { (apiKey, inputParams) ->
                        if (handleInputErrorFromApi(exception.errors, apiKey, inputParams)) {
                            isErrorFullyHandled = true
                        }
                    }
                }
            }
            // Also reached when the exception is not a RequestConnectionException or when no field
            // matched, so those failures fall back to a toast built from the whole response.
            if (!isErrorFullyHandled) {
                viewModel.showErrorToastFromExceptionEvent.postValue(Event(errorResponse))
            }
        }
        // A null response, or one without an exception, returns false without posting a toast.
        return isErrorFullyHandled
    }

    // region private methods

    /**
     * @return true if error found and handled
     */
    private fun handleInputErrorFromApi(
        errors: List<net.quamera.customer.lib.data.Error>?,
        errorKey: String,
        inputParams: InputWithLabelView.Params
    ): Boolean {
        // Matches the error's field against the API key. A null list gives no match, and with
        // duplicate fields only the first error applies.
        val error = errors?.find { it.field == errorKey }
        return if (error != null) {
            inputParams.errorText = error.getDescription()
            true
        } else {
            false
        }
    }

    // endregion
}
