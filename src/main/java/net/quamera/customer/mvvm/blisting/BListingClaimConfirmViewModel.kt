/*
 * A view model that shows a loading sheet and posts a business listing claim as soon as it is
 * created, using the business id and claim params from its entry object. On success it reports
 * analytics and shows a success sheet whose button finishes with an OK result. On failure it
 * finishes with an exit object that carries connection errors back to the caller, or, for any
 * other failure, shows a toast first.
 */
package net.quamera.customer.mvvm.blisting

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.blisting.BListingRequest
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class BListingClaimConfirmViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseLoaderSheetViewModel<BListingClaimConfirmViewModel.EntryDataObject>(resolvers = resolvers) {

    /**
     * Runs during construction, so the request starts as soon as the view model exists; the
     * loading text is set first so the sheet shows it while waiting.
     */
    init {
        updateLoadingParams(R.string.loading)
        requestPostClaim()
    }

    private fun requestPostClaim() {
        getRequestEndpoint(BListingRequest::class.java)
            .postClaim(
                data.businessId,
                data.bListingClaimParams,
            )
            .resolve(
                {
                    // Analytics are reported only on the success path, before the result sheet
                    // appears.
                    analyticsResolver.reportBListingClaimSent(data.businessId)
                    showSuccessResult()
                },
                false,
                ::handleError,
                false,
            )
    }

    private fun showSuccessResult() {
        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = getString(R.string.request_sent),
                paragraph = getString(R.string.b_listing_claim_sent),
                type = LoaderSheetParams.Result.Type.Success,
                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                    firstButtonParams = ActionButtonParams.createPrimary(
                        text = getString(R.string.got_it),
                        color = ActionButtonParams.PrimaryColor.Black,
                        onClick = {
                            finishWithResult(ExitDataObject().applyResultOk())
                        },
                    ),
                ),
            ),
        )
    }

    private fun handleError(error: BaseResponse) {
        postDelayedAction {
            // Neither branch marks the result OK, so the caller can tell failure from success.
            when (val exception = error.exception) {
                is RequestConnectionException -> {
                    // Connection errors go back to the caller instead of being shown here.
                    finishWithResult(ExitDataObject(errors = exception.errors))
                }
                else -> {
                    showToastFromException(error)
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }


    class EntryDataObject(
        val businessId: Int,
        val bListingClaimParams: BListingClaimParams,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.B_LISTING_CLAIM_CONFIRM,
    )


    /**
     * errors stays null on success and on non-connection failures.
     */
    class ExitDataObject(
        val errors: List<Error>? = null,
    ) : BaseExitDataObject()

}
