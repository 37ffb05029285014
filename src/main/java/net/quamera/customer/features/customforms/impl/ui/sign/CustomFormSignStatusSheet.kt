/*
 * Lists the signing states the status dialog renders; only Failure carries extra data, an optional
 * error paragraph.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

sealed interface CustomFormSignStatusSheet {
    data object Loading: CustomFormSignStatusSheet
    data object Success: CustomFormSignStatusSheet
    data class Failure(val errorParagraph: String?): CustomFormSignStatusSheet
}
