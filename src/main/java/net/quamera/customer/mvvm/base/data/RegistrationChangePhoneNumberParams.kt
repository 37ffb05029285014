/*
 * Holds the inputs for a registration or phone-number change step as one immutable value, with
 * equality and copy from the data class.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel

data class RegistrationChangePhoneNumberParams(
    val operationType: BaseLoginRegisterViewModel.OperationType,
    val customer: Customer,
    val disableBack: Boolean,
    val changeNumber: Boolean,
    val fixedPhone: String?
)
