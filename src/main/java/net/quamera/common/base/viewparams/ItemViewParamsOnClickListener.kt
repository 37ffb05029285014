package net.quamera.common.base.viewparams

import java.io.Serializable

/**
 * Click callback of item params. Like [ItemViewParamsListener], all instances are equal, so the
 * callback never affects the params' equality.
 */
class ItemViewParamsOnClickListener(
    private val listener: () -> Unit
) : Serializable {
    operator fun invoke() = listener()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
