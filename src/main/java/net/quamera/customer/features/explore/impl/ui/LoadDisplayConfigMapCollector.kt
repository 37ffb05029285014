/*
 * Converts each upstream Config into a ListingDisplayConfig and emits it downstream. Two feature
 * flags read through the processor shape the result: one enables the cashback badge and the other
 * enables installment payments.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.explore.impl.domain.model.listingDisplayConfig
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

internal class LoadDisplayConfigMapCollector<T>(
    private val downstream: FlowCollector<ListingDisplayConfig>,
    private val processor: ExploreProcessor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Both flags are queried on every emit rather than cached at construction, and a value
        // that is not a Config throws ClassCastException.
        downstream.emit(
            (value as Config).listingDisplayConfig(
                isQuameraPayBadgeCashbackEnabled = processor.featureFlags.isEnabled(
                    CustomerFeatureFlags.QuameraPayBadgeCashbackOngoing,
                ),
                isInstallmentPaymentsEnabled = processor.featureFlags.isEnabled(
                    CustomerFeatureFlags.QuameraPayKlarnaImplementation,
                ),
            ),
        )
    }
}
