/*
 * Installs a family-and-friends request stub into a mock requests resolver so the invitation flow
 * can be driven. Only the invitation-action and match-invitation calls return a call object. Every
 * other endpoint throws, so any path that reaches one of them fails at once. The match-invitation
 * result can be switched to an error status with a supplied error list.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.lib.data.cust.KeyParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationAction
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMemberParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkParams
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.MultipartBody

object MockedFamilyAndFriendsHelper {

    /**
     * apply returns the same resolver, so further mocks can be chained. postMatchInvitationErrors
     * is passed through as given, whether or not the error flag is set.
     */
    fun MockRequestsResolver.mockFamilyAndFriendsRequest(
        withPostMatchInvitationError: Boolean = false,
        postMatchInvitationErrors: List<Error>? = null,
    ) = apply {
        mockRequests(object : FamilyAndFriendsRequest {
            // Throwing marks the endpoints that the exercised flow must not reach.
            override fun get() = throw ShouldNotBeCalledException()
            override fun post(memberParams: FamilyAndFriendsMemberParams) = throw ShouldNotBeCalledException()
            override fun put(
                memberId: Int,
                memberParams: FamilyAndFriendsMemberParams
            ) = throw ShouldNotBeCalledException()

            // Returns an empty response; no status code or errors are set here.
            override fun postInvitationAction(
                params: KeyParams,
                action: FamilyAndFriendsInvitationAction
            ) = SimpleCall(EmptyResponse())

            override fun putUnlink(
                unlinkParams: FamilyAndFriendsUnlinkParams
            ) = throw ShouldNotBeCalledException()

            override fun getMembersBookings(
                bookingsState: BookingsState?,
                page: Int,
                perPage: Int
            ) = throw ShouldNotBeCalledException()

            override fun getMemberBookings(
                memberId: Int,
                bookingsState: BookingsState,
                page: Int,
                perPage: Int
            ) = throw ShouldNotBeCalledException()

            // The status comes from HttpStatusUtils.getStatus with the error flag. With both
            // parameters at their defaults, it is built from false and the errors are null.
            override fun postMatchInvitation(params: KeyParams) =
                SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(withPostMatchInvitationError),
                    errors = postMatchInvitationErrors
                )

            override fun uploadPhoto(
                memberId: Int,
                image: MultipartBody.Part
            ) = throw ShouldNotBeCalledException()

            override fun deletePhoto(memberId: Int) = throw ShouldNotBeCalledException()
        })
    }
}
