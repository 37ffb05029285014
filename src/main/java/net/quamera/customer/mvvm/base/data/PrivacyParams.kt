/*
 * Pairs an operation type with a customer object that may be null.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel

data class PrivacyParams(
    val operationType: BaseLoginRegisterViewModel.OperationType,
    val customerToCreate: Customer?
)
