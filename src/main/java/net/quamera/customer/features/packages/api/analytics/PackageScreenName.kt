/*
 * Names the two package screens for analytics; each constant hands its FirebaseScreenName to
 * FirebaseScreenNameContainer users via the screenName property.
 */
package net.quamera.customer.features.packages.api.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class PackageScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    CHOOSE_PACKAGE(FirebaseScreenName.ChoosePackage),
    PACKAGE_DETAILS(FirebaseScreenName.PackageDetails),
}
