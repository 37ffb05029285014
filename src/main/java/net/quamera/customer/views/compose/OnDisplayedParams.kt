/*
 * Holds a key and a string callback, passed along with card params.
 */
package net.quamera.customer.views.compose

class OnDisplayedParams(
    val key: String,
    val onDisplayed: (String) -> Unit
)
