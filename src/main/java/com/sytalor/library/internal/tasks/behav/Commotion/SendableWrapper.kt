/*
 * Pairs a protobuf sample with its timestamp and a mutable sent flag.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import com.google.protobuf.GeneratedMessageLite

data class SendableWrapper(val data: GeneratedMessageLite<*, *>?, val timestamp: Long, var sent: Boolean = false)
