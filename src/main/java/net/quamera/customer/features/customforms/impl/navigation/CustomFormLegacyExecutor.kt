/*
 * Contract for starting a PDF download of a custom form, given its id.
 */
package net.quamera.customer.features.customforms.impl.navigation

interface CustomFormLegacyExecutor {
    fun downloadCustomFormPdf(customFormId: String)
}
