package net.quamera.customer.activities.mobilepayments

import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.mobilepayments.TransactionPaymentStatusViewModel

/**
 * Activity which shows result of payment.
 */
class TransactionPaymentStatusActivity :
    BaseLoaderSheetActivity<TransactionPaymentStatusViewModel>()
