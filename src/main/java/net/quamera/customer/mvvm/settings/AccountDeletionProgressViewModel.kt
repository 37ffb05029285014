/*
 * Bottom-sheet view model that sends an account deletion request as soon as it is built and then
 * shows the outcome. init shows a loading message and starts postAccountDeletion through resolve.
 * Both callbacks lead to showResult, which picks the text and the success or failure style.
 * Closing the result finishes the screen with an exit object whose result flag matches the
 * outcome.
 */
package net.quamera.customer.mvvm.settings

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class AccountDeletionProgressViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseLoaderSheetViewModel<AccountDeletionProgressViewModel.EntryDataObject>(
    resolvers = resolvers
) {

    /**
     * The request starts during construction, so each new instance sends its own deletion request.
     */
    init {
        updateLoadingParams(R.string.processing_your_request)
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java).postAccountDeletion(),
            callback = {
                showResult(true)
            },
            errorCallback = {
                showResult(false)
            }
        )
    }

    private fun showResult(success: Boolean) {
        // For example, a failed request shows something_went_wrong_try_again with the Failure
        // type.
        val (resultTextResId: Int, resultType) = if (success) {
            R.string.account_deletion_success to LoaderSheetParams.Result.Type.Success
        } else {
            R.string.something_went_wrong_try_again to LoaderSheetParams.Result.Type.Failure
        }

        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = getString(resultTextResId),
                type = resultType,
                exitMode = LoaderSheetParams.Result.ExitMode.Close {
                    // The exit object's isOk matches the request outcome, so a failed deletion
                    // ends with a result that is not OK.
                    finishWithResult(ExitDataObject().applyResult(isOk = success))
                }
            )
        )
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.ACCOUNT_DELETION_PROGRESS
    )

    class ExitDataObject : BaseExitDataObject()
}
