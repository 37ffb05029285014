/*
 * Wraps shared Firebase event actions in a package-specific enum; each constant exposes its
 * FirebaseEventAction through the overridden action property for FirebaseEventActionContainer
 * consumers.
 */
package net.quamera.customer.features.packages.api.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class PackageEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
}
