/*
 * Supplies canned data and a fake network layer for tests of the business-listing claim
 * confirmation step. The entry data and claim params are rebuilt on each read from the shared
 * constants in MockedBListingClaimHelper, so the name, email and phone match what
 * BListingClaimMocked puts on the logged-in customer. mockBListingClaimRequest installs a stub
 * BListingRequest into a MockRequestsResolver. A RequestErrorType argument picks success, a
 * generic failure or field-level errors, and the call returns the same resolver so setup calls can
 * be chained.
 */
package net.quamera.customer.mvvm.base.mocks.blisting

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.blisting.BListingRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.BUSINESS_ID
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.CELL_PHONE
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.EMAIL
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.FIRST_NAME
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.LAST_NAME
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.WRONG_EMAIL
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.WRONG_PHONE
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.blisting.BListingClaimConfirmViewModel

object BListingClaimConfirmedMocked {

    /**
     * This is a getter, not a stored value, so each read builds a new EntryDataObject that embeds
     * a freshly built bListingClaimParams.
     */
    val confirmEntryDataObject: BListingClaimConfirmViewModel.EntryDataObject
        get() = BListingClaimConfirmViewModel.EntryDataObject(
            businessId = BUSINESS_ID,
            bListingClaimParams = bListingClaimParams,
        )

    /**
     * The name is first and last name joined by StringUtils.format2Values with the SPACE option;
     * email and phone are passed through unchanged.
     */
    val bListingClaimParams: BListingClaimParams
        get() = BListingClaimParams(
            name = StringUtils.format2Values(
                FIRST_NAME,
                LAST_NAME,
                StringUtils.Format2Values.SPACE
            ),
            email = EMAIL,
            phone = CELL_PHONE,
        )

    /**
     * A null requestErrorType means success, and any non-null value makes
     * HttpStatusUtils.getStatus receive isError = true.
     */
    fun MockRequestsResolver.mockBListingClaimRequest(
        requestErrorType: RequestErrorType? = null
    ): MockRequestsResolver = apply {
        // The stub ignores the businessId and params it receives, so the outcome depends only on
        // the requestErrorType captured from the enclosing call.
        mockRequests(
            object : BListingRequest {
                override fun postClaim(
                    businessId: Int,
                    bListingClaimParams: BListingClaimParams
                ) = SimpleCall<EmptyResponse>(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(
                        isError = requestErrorType != null,
                    ),
                    errors = when (requestErrorType) {
                        is RequestErrorType.DataError -> {
                            // The errors list is built only for DataError; GenericError falls to
                            // the else branch and yields an error status with null errors, and a
                            // DataError with both flags false gives an error status with an empty
                            // list.
                            val errorList = mutableListOf<Error>()

                            // For example, DataError(hasEmailError = true) yields one Error on
                            // field "email" carrying WRONG_EMAIL.
                            if (requestErrorType.hasEmailError) {
                                errorList.add(
                                    Error(
                                        field = "email",
                                        description = WRONG_EMAIL
                                    )
                                )
                            }

                            // When both flags are set, the list holds the email error first and
                            // then the phone error.
                            if (requestErrorType.hasPhoneError) {
                                errorList.add(
                                    Error(
                                        field = "phone",
                                        description = WRONG_PHONE
                                    )
                                )
                            }

                            errorList
                        }

                        else -> null
                    }
                )

                // The claim confirmation flow is not expected to reach postInvite, so the stub
                // throws ShouldNotBeCalledException to make an unexpected call fail loudly.
                override fun postInvite(businessId: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }
            }
        )
    }

    /**
     * Selects how the stubbed postClaim fails; pass no value at all for a successful response.
     */
    sealed class RequestErrorType {
        data class DataError(
            val hasEmailError: Boolean = false,
            val hasPhoneError: Boolean = false,
        ) : RequestErrorType()
        /**
         * Produces an error status with no field-level errors attached.
         */
        data object GenericError : RequestErrorType()
    }
}
