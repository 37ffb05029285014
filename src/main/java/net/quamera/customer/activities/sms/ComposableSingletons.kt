/*
 * Two lambdas each start a SmsVerificationViewModel with a fixed sample customer, pop gesture
 * disabled and no new phone number. Both are built once in the object's init block and kept in
 * internal vars. The second lambda also sets a five-digit code length and then writes text into
 * every code input after the first.
 */
package net.quamera.customer.activities.sms

import eo.n_2

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel

import p1.m_2

import x1.c_2

object `ComposableSingletons$SmsVerificationActivityKt` {
    internal var lambda_1: n_2<SmsVerificationViewModel, m_2, Int, Unit>
    internal var lambda_2: n_2<SmsVerificationViewModel, m_2, Int, Unit>

    init {
        // Only the view model argument is used; the other two parameters are ignored. No code
        // length is given here, so the view model's own default applies.
        lambda_1 = c_2.c(-1816212151, false) { viewModel: SmsVerificationViewModel, _: m_2, _: Int ->
            viewModel.start(
                entryDataObject = SmsVerificationViewModel.EntryDataObject(
                    newPhoneNumber = false,
                    customer = Customer(phone = "+48 222 333 444"),
                    enablePopGesture = false,
                )
            )
        } as n_2<SmsVerificationViewModel, m_2, Int, Unit>
        lambda_2 = c_2.c(-666379864, false) { viewModel: SmsVerificationViewModel, _: m_2, _: Int ->
            viewModel.start(
                entryDataObject = SmsVerificationViewModel.EntryDataObject(
                    newPhoneNumber = false,
                    customer = Customer(phone = "+1 415 5552671"),
                    enablePopGesture = false,
                    smsVerificationCodeLen = 5,
                )
            )

            // Because drop(1) comes before forEachIndexed, the index restarts at 0 after the
            // skipped input. With five inputs, the first stays empty and the second through fifth
            // receive "0", "1", "2" and "3".
            viewModel.codeInputParams.value
                .drop(1)
                .forEachIndexed { idx, codeInputParam ->
                    codeInputParam.onValueChange.invoke(
                        idx.toString()
                    )
                }
        } as n_2<SmsVerificationViewModel, m_2, Int, Unit>
    }
}
