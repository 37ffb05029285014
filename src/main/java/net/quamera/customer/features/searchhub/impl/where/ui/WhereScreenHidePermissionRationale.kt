/*
 * Sets the shared MutableState<Boolean> to false; compositions that read that state recompose when
 * it changes.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.runtime.MutableState

private class WhereScreenHidePermissionRationale(
    private val showPermissionRationaleDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPermissionRationaleDialog.value = false
    }
}
