/*
 * Empty () -> Unit callback whose invoke body performs no action at all.
 */
package net.quamera.common.ui.buttons

internal object SecondaryButtonEmptyAction2 : () -> Unit {
    override fun invoke() {}
}
