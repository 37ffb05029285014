/*
 * Carries the operation type and a required, non-null customer, plus an SMS code length and an
 * agreement list, either of which may be null.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.Agreement
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel

data class RegistrationSmsVerificationParams(
    val operationType: BaseLoginRegisterViewModel.OperationType,
    val customer: Customer,
    val smsCodeLength: Int?,
    val agreements: List<Agreement>?,
)
