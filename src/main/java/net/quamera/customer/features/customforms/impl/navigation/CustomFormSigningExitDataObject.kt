/*
 * Exit data of the signing screen; signatureBytes defaults to null, and as a plain class its
 * equality is by reference.
 */
package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.shared.navigation.ExitDataObject

class CustomFormSigningExitDataObject(val signatureBytes: ByteArray? = null) : ExitDataObject()
