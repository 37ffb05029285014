/*
 * Registration input bound to the StandardLogin operation type; email must be passed but may be
 * null, while name and phone default to null.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel

data class RegistrationParams(
    val operationType: BaseLoginRegisterViewModel.OperationType.StandardLogin,
    val email: String?,
    val name: String? = null,
    val phone: String? = null
)
