/*
 * Limits package analytics to one event source, the business profile, exposed through the
 * overridden source property.
 */
package net.quamera.customer.features.packages.api.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

enum class PackageEventSource(override val source: FirebaseEventSource) : FirebaseEventSourceContainer {
    BUSINESS_PROFILE(FirebaseEventSource.BusinessProfile),
}
