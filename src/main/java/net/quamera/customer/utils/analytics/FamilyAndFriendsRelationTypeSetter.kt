/*
 * Puts each invoked string into the caller's properties map as "relation_type", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class FamilyAndFriendsRelationTypeSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["relation_type"] = it
    }
}
