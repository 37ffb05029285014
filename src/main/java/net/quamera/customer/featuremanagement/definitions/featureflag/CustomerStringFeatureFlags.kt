/*
 * Declares the Customer feature flags whose values are text, each pairing a lookup key with the
 * Fingerprint subject and a default string. allCustomerFeatureFlags appends these entries after
 * CustomerFeatureFlags.entries.
 */
package net.quamera.customer.featuremanagement.definitions.featureflag

import net.quamera.customer.featuremanagement.definitions.model.CustomerSubject
import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag
import net.quamera.shared.featuremanagement.api.model.SubjectKey

/**
 * List of String feature flags for Customer.
 */
enum class CustomerStringFeatureFlags(
    override val key: String,
    override val subject: SubjectKey,
    override val default: String,
) : FeatureFlag.Text {
    MaintenanceMode(
        key = "Maintenance_Mode",
        subject = CustomerSubject.Fingerprint,
        default = "disabled",
    ),
    ResetTopBannerCounterDate(
        key = "Feature_ResetTopBannerCounterDate",
        subject = CustomerSubject.Fingerprint,
        default = ""
    ),
    /**
     * The key string is set separately from the entry name and does not match it, so renaming the
     * entry leaves the key unchanged.
     */
    QuameraGiftCardsBannerVariant(
        key = "Feature_BgcBannerVariant",
        subject = CustomerSubject.Fingerprint,
        default = "control"
    );
}
