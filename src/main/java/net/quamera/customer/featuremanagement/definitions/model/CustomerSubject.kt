/*
 * Lists the subjects that flags and experiments can be evaluated against, each with an id string
 * and the context keys that must be present.
 */
package net.quamera.customer.featuremanagement.definitions.model

import net.quamera.customer.featuremanagement.definitions.model.context.BusinessId
import net.quamera.shared.featuremanagement.api.model.FeatureManagementContext
import net.quamera.shared.featuremanagement.api.model.SubjectKey

enum class CustomerSubject(
    override val id: String,
    override val requiredContextKeys: Set<FeatureManagementContext.Key<*>> = emptySet(),
) : SubjectKey {
    UserId("user_id"),
    Fingerprint("fingerprint"),
    /**
     * Only this subject requires a BusinessId in context; the other two require none.
     */
    BusinessFingerprint(
        id = "business_fingerprint",
        requiredContextKeys = setOf(BusinessId.Key),
    ),
    ;
}
