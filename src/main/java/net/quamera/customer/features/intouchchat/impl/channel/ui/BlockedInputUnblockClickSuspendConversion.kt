package net.quamera.customer.features.intouchchat.impl.channel.ui

// Lets a plain function be called where a suspending one is expected.
class BlockedInputUnblockClickSuspendConversion(
    private val receiver: (Any?) -> Any?,
) {
    /**
     * Calls the receiver directly, so this invoke itself never suspends.
     */
    suspend operator fun invoke(value: Any?): Any? = receiver(value)
}
