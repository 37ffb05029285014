/*
 * Maps the business gallery's displayed and clicked events one-to-one onto shared Firebase event
 * actions, read through the container's action property.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessgallery

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class BusinessGalleryEventAction(override val action: FirebaseEventAction) :
    FirebaseEventActionContainer {
    DISPLAYED(FirebaseEventAction.DISPLAYED),
    CLICKED(FirebaseEventAction.CLICKED),
}
