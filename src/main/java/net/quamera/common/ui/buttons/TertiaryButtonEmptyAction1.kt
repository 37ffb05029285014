/*
 * Does nothing when invoked; serves as an empty () -> Unit callback.
 */
package net.quamera.common.ui.buttons

internal object TertiaryButtonEmptyAction1 : () -> Unit {
    override fun invoke() {}
}
