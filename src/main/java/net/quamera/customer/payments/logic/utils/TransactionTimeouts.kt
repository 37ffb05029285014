/*
 * Shared timeout durations for payment transaction requests: 36 seconds by default and 60 seconds
 * for BLIK requests.
 */
package net.quamera.customer.payments.logic.utils

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object TransactionTimeouts {
    val REQUEST_TIMEOUT: Duration = 36.toDuration(DurationUnit.SECONDS)
    val BLIK_REQUEST_TIMEOUT: Duration = 60.toDuration(DurationUnit.SECONDS)
}
