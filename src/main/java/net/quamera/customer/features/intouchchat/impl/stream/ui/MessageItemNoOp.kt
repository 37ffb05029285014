/*
 * Message handler that does nothing, for any slot that expects a (Message) -> Unit.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.models.Message

internal object MessageItemNoOp : ((Message) -> Unit) {
    override fun invoke(message: Message) {}
}
