/*
 * Models loaded licence text as either HTML or plain text.
 */
package net.quamera.customer.features.licences.impl.domain

internal sealed class LicenceContent {
    data class Html(val text: String) : LicenceContent()
    data class PlainText(val text: String) : LicenceContent()
}
