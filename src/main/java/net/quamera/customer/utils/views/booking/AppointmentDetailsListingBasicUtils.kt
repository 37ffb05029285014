/*
 * Builds row parameters for appointment detail screens as extensions on the ListingBasicParams
 * companion. The first builder turns a family-and-friends appointment into an avatar row with a
 * label and a name. It picks one of the two members by comparing the booked-for member with the
 * cached logged-in account. The second builder turns a meeting link into a row whose button and
 * row click both open that link in an external browser. Both return a nullable result, so callers
 * must handle the row being absent.
 */
package net.quamera.customer.utils.views.booking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentData
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.FamilyAndFriendsUtils

fun ListingBasicParams.Companion.create(familyAndFriendsAppointmentData: FamilyAndFriendsAppointmentData,
                                        cacheResolver: CacheResolver,
                                        resourcesResolver: ResourcesResolver): ListingBasicParams? {
    // The nullable return type lets this builder yield no row. Inside the block both members are
    // typed non-null, so their fields are read without safe calls.
    return safeLet(familyAndFriendsAppointmentData.bookedForMember, familyAndFriendsAppointmentData.bookedByMember) { bookedForMember, bookedByMember ->
        // When the appointment was booked for the logged-in user, the member who booked it is shown instead
        val isLoggedInAccount = cacheResolver.loggedInAccount?.id == bookedForMember.userId
        // The photo, placeholder, label and name below all branch on this same flag, so together
        // they always describe one member.
        val avatarPhotoUrl = if (isLoggedInAccount)
            bookedByMember.photo?.url
        else
            bookedForMember.photo?.url

        ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                avatarParams = AvatarParams.Medium(
                        content = AvatarParams.AvatarContent.Image(
                                url = avatarPhotoUrl ?: "",
                                placeholder = {
                                    Image(
                                            modifier = Modifier.fillMaxSize(),
                                            painter = painterResource(FamilyAndFriendsUtils.getPlaceholderIdsForRelationshipType(if (isLoggedInAccount)
                                                bookedByMember.relationshipType
                                            else
                                                bookedForMember.relationshipType).smallId),
                                            contentDescription = null
                                    )
                                }
                        ),
                        style = AvatarParams.Style.Basic
                ),
                mainTextsParams = TextsParams(
                        TextParams.Basic(
                                text = resourcesResolver.getString(if (isLoggedInAccount)
                                    R.string.family_and_friends_booked_by
                                else
                                    R.string.family_and_friends_booked_for),
                                style = QuameraTextStyle.ParagraphS
                        ),
                        TextParams.Basic(
                                text = if (isLoggedInAccount)
                                    bookedByMember.fullName.orEmpty()
                                else bookedForMember.fullName.orEmpty(),
                                style = QuameraTextStyle.ParagraphM
                        ),
                )
        )
    }
}

fun ListingBasicParams.Companion.createForOnlineService(joinMeetingUrl: String,
                                                        resourcesResolver: ResourcesResolver,
                                                        utilsResolver: UtilsResolver): ListingBasicParams? {
    // Builds a row with a large online-service label, a gray headset icon at the start and a
    // medium secondary join button.
    return joinMeetingUrl.letNotEmpty { url ->
        ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                        TextParams.Basic(
                                text = resourcesResolver.getString(R.string.online_service),
                                style = QuameraTextStyle.ParagraphL
                        )
                ),
                buttonParams = ActionButtonParams.createSecondary(
                        text = resourcesResolver.getString(R.string.online_service_join),
                        size = ActionButtonParams.Size.Medium
                ) { utilsResolver.openUrlInExternalBrowser(url) },
                startIcon = ClickableContent(
                        content = IconParams(
                                iconId = R.drawable.headset_gray,
                                iconTint = QuameraColor.ContentPrimary
                        )
                ),
                onClick = { utilsResolver.openUrlInExternalBrowser(url) }
        )
    }
}
