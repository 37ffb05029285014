/*
 * Builds an HTML-tagged review line from up to two groups, services and staff. Each group is
 * prefixed by its bold label, and the groups are passed to formatValues with a <br> separator.
 */
package net.quamera.common.ui.reviews

import net.quamera.shared.utils.strings.formatValues

/**
 * An empty name list becomes a null argument, so no bare label is formatted for it.
 */
fun prepareReviewAdditionalDescription(
    serviceLabel: String,
    serviceNames: List<String>,
    staffLabel: String,
    staffNames: List<String>,
) = formatValues(
    serviceNames.takeIf { it.isNotEmpty() }?.let { formatLabeledItems(serviceLabel, it) },
    staffNames.takeIf { it.isNotEmpty() }?.let { formatLabeledItems(staffLabel, it) },
    separator = "<br>",
)

/**
 * For example, label "Services" with ["Cut", "Dye"] gives "Cut, Dye" through joinToString's
 * default ", ". That text is passed after "<b>Services</b>" with a space separator.
 */
private fun formatLabeledItems(label: String, items: List<String>) = formatValues(
    "<b>$label</b>",
    items.joinToString(),
    separator = " ",
)
