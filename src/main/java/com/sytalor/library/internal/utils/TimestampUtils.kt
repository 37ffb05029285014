@file:JvmName("TimestampUtils")

package com.sytalor.library.internal.utils

import com.google.protobuf.Timestamp

// Converts epoch milliseconds into a protobuf Timestamp
fun Long.toTimestamp(): Timestamp {
    // For example, 1234 ms becomes 1 second and 234000000 nanos.
    return Timestamp.newBuilder().setSeconds(this / 1000)
        .setNanos((this % 1000L * 1000000L).toInt()).build()
}
