/*
 * Carries an arbitrary type string as a payload; equal strings give equal instances.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment

data class InTouchUnknownCustomAttachmentType(override val value: String) : InTouchCustomAttachmentTypePayload
