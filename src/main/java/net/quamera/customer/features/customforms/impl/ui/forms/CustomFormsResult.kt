/*
 * Defines the one result type, signalling that the refresh generation was bumped.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

internal sealed interface CustomFormsResult {
    data object RefreshGenerationIncremented : CustomFormsResult
}
