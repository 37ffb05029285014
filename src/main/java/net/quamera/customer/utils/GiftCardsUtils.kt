/*
 * Builds display text for a voucher's service from its name, variant name and duration, falling
 * back to whichever part exists; also declares the serializable payment choices.
 */
package net.quamera.customer.utils

import java.io.Serializable

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.business.giftcards.VoucherService

object GiftCardsUtils {
    fun formatVoucherServiceWithDuration(service: VoucherService): String {
        // The duration is truncated to an Int before Hour formats it, and a null duration passes
        // "" instead.
        return StringUtils.format2Values(
            formatVoucherServiceWithVariant(service),
            service.serviceVariantDuration?.toInt()?.let { Hour(it).toDurationString() } ?: "",
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
    }

    fun formatVoucherServiceWithVariant(service: VoucherService): String {
        // If the name is empty, the variant name is used as is; the trailing elvis turns a null
        // variant into "".
        return if (!service.name.isNullOrEmpty() && !service.serviceVariantName.isNullOrEmpty()) {
            StringUtils.format2Values(
                service.name, service.serviceVariantName,
                StringUtils.Format2Values.SPACE
            )
        } else if (!service.name.isNullOrEmpty()) {
            service.name
        } else {
            service.serviceVariantName
        } ?: ""
    }

    sealed interface PaymentType : Serializable {
        data class Order(val paymentDetails: String) : PaymentType
        data object Online : PaymentType
    }
}
