/*
 * Sends an edited customer to the account update endpoint. On success it saves the returned access
 * token and makes the returned customer the logged-in account. A failed Result skips both of these
 * steps and is returned unchanged.
 */
package net.quamera.customer.basic.logic.utils.account

import net.quamera.common.base.networking.RequestType
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer

object UpdateAccountUtils {

    /**
     * @return Result<Customer?>
     */
    suspend fun updateAccount(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        cacheResolver: BasicCacheResolver,
        analyticsResolver: BasicAnalyticsResolver,
        externalToolsResolver: BasicExternalToolsResolver,
        customer: Customer,
    ): Result<Customer?> {
        // onSuccess runs before map, so the cache and tools are updated before the caller gets the
        // customer. A null token is stored as "".
        return viewModel.resolve(
            viewModel.getRequestEndpoint(
                requestEndpointClass = AccountRequest::class.java,
                requestType = RequestType.Quamera(true),
            ).putUpdateAccount(customer)
        ).onSuccess { response ->
            cacheResolver.accessToken = response.accessToken.orEmpty()
            // A response without a customer takes setLoggedInAccount's null path and clears the
            // local account.
            AccountUtils.setLoggedInAccount(
                response.customer,
                cacheResolver,
                analyticsResolver,
                externalToolsResolver,
            )
        }.map { response -> response.customer }
    }
}
