/*
 * Declares the Retrofit endpoints for the signed-in customer's family-and-friends list: fetching,
 * adding, editing and unlinking members, member photos, invitation keys and members' appointments.
 * Each method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 * The member-list calls carry a fixed flag asking the server to include vehicles, and each returns
 * the member list as FamilyAndFriendsResponse. The photo and invitation calls return
 * EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BookingsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.familyandfriends.FamilyAndFriendsResponse
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.lib.data.cust.KeyParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationAction
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMemberParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkParams
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FamilyAndFriendsRequest {

    @GET("me/family_and_friends/members/?include_vehicles=1")
    fun get(): Call<FamilyAndFriendsResponse>

    @POST("me/family_and_friends/members/?include_vehicles=1")
    fun post(
        @Body memberParams: FamilyAndFriendsMemberParams,
    ): Call<FamilyAndFriendsResponse>

    /**
     * memberId fills the path segment. That lets the same FamilyAndFriendsMemberParams body used
     * by post edit an existing member instead of creating a new one.
     */
    @PUT("me/family_and_friends/members/{member_id}/?include_vehicles=1")
    fun put(
        @Path("member_id") memberId: Int,
        @Body memberParams: FamilyAndFriendsMemberParams,
    ): Call<FamilyAndFriendsResponse>

    @PUT("me/family_and_friends/unlink/?include_vehicles=1")
    fun putUnlink(
        @Body unlinkParams: FamilyAndFriendsUnlinkParams,
    ): Call<FamilyAndFriendsResponse>

    @Multipart
    @PUT("me/family_and_friends/members/photo/{member_id}/")
    fun uploadPhoto(
        @Path("member_id") memberId: Int,
        @Part image: MultipartBody.Part,
    ): Call<EmptyResponse>

    @DELETE("me/family_and_friends/members/photo/{member_id}/")
    fun deletePhoto(
        @Path("member_id") memberId: Int,
    ): Call<EmptyResponse>

    /**
     * Retrofit's string conversion turns the action enum into a path segment, so the enum's text
     * form has to match a server route.
     */
    @POST("me/family_and_friends/members/invitations/{action}/")
    fun postInvitationAction(
        @Body params: KeyParams,
        @Path("action") action: FamilyAndFriendsInvitationAction,
    ): Call<EmptyResponse>

    @POST("me/family_and_friends/members/match_user_invitation/")
    fun postMatchInvitation(
        @Body params: KeyParams,
    ): Call<EmptyResponse>

    @GET("me/family_and_friends/members/{member_id}/appointments/")
    fun getMemberBookings(
        @Path("member_id") memberId: Int,
        @Query("state") bookingsState: BookingsState,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<BookingsResponse>

    /**
     * A null bookingsState leaves the state parameter out of the query. getMemberBookings, by
     * contrast, always sends it.
     */
    @GET("me/family_and_friends/members/appointments/")
    fun getMembersBookings(
        @Query("state") bookingsState: BookingsState?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<BookingsResponse>
}
