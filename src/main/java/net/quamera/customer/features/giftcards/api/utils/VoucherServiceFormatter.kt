package net.quamera.customer.features.giftcards.api.utils

import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.customer.features.giftcards.api.model.VoucherService
import net.quamera.customer.lib.data.Hour
import net.quamera.shared.utils.strings.formatValues

/**
 * Returns formatted service name with variant and duration separated by dot "\u2022".
 *
 * Service variant duration should be represented in minutes; it is skipped when not greater
 * than zero.
 */
fun VoucherService.formatNameWithVariantAndDuration(): String {
    // The duration is in minutes and is only formatted when above zero, as the function
    // documentation states.
    return arrayOf<String?>(
        formatNameWithVariant(),
        serviceVariantDuration.letMoreThanZero { Hour(it).toDurationString() },
    ).formatValues("\u2022", true)
}

/**
 * Returns formatted service name with variant separated by space:
 *
 * Examples:
 * ```
 * "Haircut Fancy Haircut"
 * "Haircut Pink Dino Haircut"
 * "Peeling Full Body Peeling"
 * ```
 */
fun VoucherService.formatNameWithVariant(): String {
    // Name comes first and the variant second, as in "Haircut Fancy Haircut".
    return arrayOf<String?>(name, serviceVariantName)
        .formatValues(" ", false)
}
