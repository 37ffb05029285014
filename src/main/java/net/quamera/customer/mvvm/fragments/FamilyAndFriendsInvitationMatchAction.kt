/*
 * Requests an invitation match only when an invitation key is present. With a null or empty key,
 * it skips the request and runs the callback directly.
 */
package net.quamera.customer.mvvm.fragments

private class FamilyAndFriendsInvitationMatchAction(
    private val invitationKey: String?,
    private val viewModel: MyQuameraViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val key = invitationKey
        if (key.isNullOrEmpty()) {
            callback()
        } else {
            viewModel.requestFamilyAndFriendsInvitationMatch(
                invitationKey = key,
                callback = callback
            )
        }
    }
}
