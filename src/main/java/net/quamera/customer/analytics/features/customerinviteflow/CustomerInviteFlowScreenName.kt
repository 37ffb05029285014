/*
 * Gives the customer invite flow one screen name; its only entry wraps
 * FirebaseScreenName.BusinessWelcome, which is what screenName reports.
 */
package net.quamera.customer.analytics.features.customerinviteflow

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class CustomerInviteFlowScreenName(
    override val screenName: FirebaseScreenName
) : FirebaseScreenNameContainer {
    BUSINESS_WELCOME(FirebaseScreenName.BusinessWelcome),
}
