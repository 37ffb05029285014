package net.quamera.customer.featuremanagement.definitions.featureflag

import net.quamera.shared.featuremanagement.api.featureflag.model.FeatureFlag

/**
 * List of all Customer feature flags.
 */
val allCustomerFeatureFlags: List<FeatureFlag<*>> =
    CustomerFeatureFlags.entries + CustomerStringFeatureFlags.entries
