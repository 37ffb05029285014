/*
 * Stateless singleton () -> Unit function object whose invoke does nothing.
 */
package net.quamera.common.ui.dialogs

private object SheetHeaderButtonDisabledClick : () -> Unit {
    override fun invoke() {}
}
