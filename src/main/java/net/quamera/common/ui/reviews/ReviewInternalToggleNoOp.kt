/*
 * A shared Boolean callback that ignores the passed value and does nothing.
 */
package net.quamera.common.ui.reviews

private object ReviewInternalToggleNoOp : (Boolean) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Boolean) {}
}
