/*
 * Lists the invitation actions; toString returns the lowercase API text, "accept" or "reject".
 */
package net.quamera.customer.lib.data.cust.familyandfriends

enum class FamilyAndFriendsInvitationAction(private val apiName: String) {
    ACCEPT("accept"),
    REJECT("reject")
    ;

    override fun toString() = apiName
}
