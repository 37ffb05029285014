/*
 * Shared contract for attachment types: every implementation exposes its raw string value.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

interface InTouchCustomAttachmentTypePayload {
    val value: String
}
