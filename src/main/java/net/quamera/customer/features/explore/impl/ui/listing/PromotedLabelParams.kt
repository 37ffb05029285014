/*
 * Holds a promoted label's text plus a hint that may be null.
 */
package net.quamera.customer.features.explore.impl.ui.listing

data class PromotedLabelParams(val label: String, val hint: String?)
