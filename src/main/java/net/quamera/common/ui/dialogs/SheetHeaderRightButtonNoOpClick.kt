/*
 * Singleton () -> Unit whose invoke returns immediately, doing no work.
 */
package net.quamera.common.ui.dialogs

private object SheetHeaderRightButtonNoOpClick : () -> Unit {
    override fun invoke() {}
}
