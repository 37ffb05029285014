/*
 * Turns a broadcast receiver into a cold flow. Each collection registers its own receiver, which
 * stays registered until collection ends.
 */
package net.quamera.customer.basic.android.utils.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits each broadcast matching [filter] while collected; the receiver is unregistered when the
 * collection ends.
 */
fun broadcastReceiverFlow(context: Context, filter: IntentFilter): Flow<Intent> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // trySend never suspends, so when the buffer is full the intent is dropped.
            trySend(intent)
        }
    }
    // Not exported, so other apps cannot send to it.
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    // awaitClose keeps the flow open until collection stops.
    awaitClose { context.unregisterReceiver(receiver) }
}
