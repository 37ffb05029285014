/*
 * Turns the cached active and inactive customers into the text and button settings the two-account
 * widget displays. create reads both customers through the cache resolver and hands them to
 * safeLet, whose block picks the header label from accountSwitched and builds both boxes. The
 * active box is selected and has no switch button. The inactive box gets a click action that runs
 * the caller's callback and then asks the cache resolver to switch caches, so the widget never
 * touches the cache itself.
 */
package net.quamera.customer.views.compose.settings

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class TwoAccountsWidgetParams(
    val label: String,
    val activeAccountParams: AccountBoxParams,
    val inactiveAccountParams: AccountBoxParams,
) {

    companion object {

        fun create(
            accountSwitched: Boolean,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            additionalActionOnSwitchClicked: () -> Unit,
        ) = safeLet(
            cacheResolver.cacheModeUtilsGetActiveCustomer(),
            cacheResolver.cacheModeUtilsGetInactiveCustomer()
        ) { activeCustomer, inactiveCustomer ->
            TwoAccountsWidgetParams(
                label = if (accountSwitched) {
                    // With accountSwitched true the header says the account was switched; with
                    // false it says which account is logged in. Both strings are resolved through
                    // resourcesResolver.
                    resourcesResolver.getString(R.string.two_accounts_account_switched)
                } else {
                    resourcesResolver.getString(R.string.two_accounts_currently_logged_into_account)
                },
                activeAccountParams = AccountBoxParams(
                    name = activeCustomer.getName() ?: "",
                    accountInfo = activeCustomer.getAccountInfo(),
                    selected = true,
                    switchButton = ClickableItem.Hide,
                ),
                inactiveAccountParams = AccountBoxParams(
                    name = inactiveCustomer.getName() ?: "",
                    accountInfo = inactiveCustomer.getAccountInfo(),
                    selected = false,
                    switchButton = ClickableItem.Show {
                        // The caller's action runs before the cache switch is requested, so
                        // anything it reads from the cache still reflects the account that was
                        // active before.
                        additionalActionOnSwitchClicked()
                        cacheResolver.cacheModeUtilsSwitchCache()
                    },
                )
            )
        }

        /**
         * Joins email and phone with the DOT_WITH_SPACES format only when both are non-empty.
         * Otherwise it shows whichever one is present. For example, an empty email with phone "+48
         * 1" gives "+48 1", and a null phone with an empty email gives "".
         */
        private fun Customer.getAccountInfo(): String = when {
            !email.isNullOrEmpty() && !cellPhone.isNullOrEmpty() -> StringUtils.format2Values(
                email,
                cellPhone,
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
            !email.isNullOrEmpty() -> email ?: ""
            else -> cellPhone ?: ""
        }

    }

}
