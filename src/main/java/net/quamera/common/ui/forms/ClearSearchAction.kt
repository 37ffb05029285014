/*
 * Clears the search field by passing an empty value to onValueChange.
 */
package net.quamera.common.ui.forms

internal class ClearSearchAction(
    private val params: SearchParams
) : () -> Unit {

    override fun invoke() {
        params.onValueChange("")
    }
}
