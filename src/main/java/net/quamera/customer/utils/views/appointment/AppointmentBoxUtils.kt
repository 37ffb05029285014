/*
 * Builds the display parameters for one appointment box from a Booking. It pulls the date tile,
 * status badge, service, staffer, business, family-and-friends and tip data through the given
 * resolvers. Each private helper reads only the booking plus the resolver it needs and returns an
 * empty or null value when its data is missing. The AppointmentDetails overload converts its input
 * to a booking and hands it to the main builder, so both paths share the same rules.
 */
package net.quamera.customer.utils.views.appointment

import java.util.Calendar
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.payments.android.views.standalonetip.StandaloneTipTileParams
import net.quamera.customer.utils.FamilyAndFriendsUtils
import net.quamera.customer.utils.views.create
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

/**
 * Callers that pass a null onButtonClick get no button at all. A non-null one still gives no
 * button unless prepareButton finds a pay-now or book-again case.
 */
fun AppointmentBoxParams.Companion.create(
    booking: Booking,
    standaloneTipAppointmentExperimentEnabled: Boolean = false,
    localizationHelperResolver: LocalizationHelperResolver,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver,
    cacheResolver: CacheResolver,
    onButtonClick: (() -> Unit)?,
    onTipTheStafferClicked: (bookingId: Int) -> Unit = {},
    onClick: (() -> Unit)?,
): AppointmentBoxParams {
    // The tip tile is always created, but it is attached only when the experiment flag is on and
    // the booking's standaloneTipEnabled is exactly true. Null counts as off.
    val standaloneTipParams =
        StandaloneTipTileParams.create(
            booking = booking,
            onTipTheStafferClicked = onTipTheStafferClicked
        )
    return AppointmentBoxParams(
        calendarTileParams = prepareCalendarTileParams(
            booking = booking,
            localizationHelperResolver = localizationHelperResolver
        ),
        badgeParams = prepareBadgeParams(
            booking = booking,
            resourcesResolver = resourcesResolver,
            utilsResolver = utilsResolver
        ),
        serviceName = booking.service?.name.orEmpty(),
        serviceMoreText = prepareServiceMoreText(
            booking = booking,
            resourcesResolver = resourcesResolver
        ),
        stafferText = prepareStafferText(booking, resourcesResolver),
        businessLabelParams = prepareBusinessLabelParams(booking),
        button = if (onButtonClick != null)
            prepareButton(
                booking,
                resourcesResolver,
                onButtonClick
            ) else null,
        familyAndFriendsLabelParams = prepareFamilyAndFriendsLabelParams(
            booking = booking,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver
        ),
        attachmentsParams = prepareAttachmentsParams(
            booking = booking
        ),
        standaloneTipTileParams = if (standaloneTipAppointmentExperimentEnabled && booking.standaloneTipEnabled == true) standaloneTipParams else null,
        onClick = onClick
    )
}

/**
 * Detail screens reuse the booking path through mapToBookingStub. The tip experiment is forced
 * off, and tip clicks fall back to the default no-op.
 */
fun AppointmentBoxParams.Companion.create(
    appointmentDetails : AppointmentDetails,
    localizationHelperResolver: LocalizationHelperResolver,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver,
    cacheResolver: CacheResolver,
    onButtonClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
) = AppointmentBoxParams.create(
    booking = appointmentDetails.mapToBookingStub(),
    standaloneTipAppointmentExperimentEnabled = false,
    localizationHelperResolver = localizationHelperResolver,
    resourcesResolver = resourcesResolver,
    utilsResolver = utilsResolver,
    cacheResolver = cacheResolver,
    onButtonClick = onButtonClick,
    onClick = onClick
)

/**
 * Without a booking date, month, day and time are empty strings and no year is passed.
 */
private fun prepareCalendarTileParams(
    booking: Booking,
    localizationHelperResolver: LocalizationHelperResolver
): AppointmentBoxParams.CalendarTileParams {
    return booking.bookedFromAsDate?.let { date ->
        // takes current date
        val currentDate = localizationHelperResolver.getCalendarInstance()
        // The two instances are kept apart: currentDate stays as obtained, and calendar is moved
        // to the booking date so that their years can be compared.
        val calendar = localizationHelperResolver.getCalendarInstance()
        // sets time of given date to calendar instance
        calendar.time = date
        val timeText = localizationHelperResolver.formatShortTime(date)
        val dateMonth = localizationHelperResolver.formatMonthLong(date)
        val dateDay = localizationHelperResolver.formatDayShort(date)
        // The year is shown only outside the current year. A booking in 2026 seen during 2025
        // yields "2026", while one in the same year yields null.
        val dateYear =
            calendar
                .takeIf { calendar.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR) }
                ?.get(Calendar.YEAR)
                ?.toString()
        AppointmentBoxParams.CalendarTileParams(
            month = dateMonth,
            day = dateDay,
            time = timeText,
            year = dateYear,
        )
    } ?: AppointmentBoxParams.CalendarTileParams(month = "", day = "", time = "")
}

/**
 * A payable booking always gets the warning "call for payment" badge. If paymentInfo is missing or
 * payable is false or null, the badge comes from the booking status instead.
 */
private fun prepareBadgeParams(
    booking: Booking,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver
): BadgeParams? {
    return booking.paymentInfo?.payable.let { isPayable ->
        if (isPayable == true)
            BadgeParams(
                text = resourcesResolver.getString(R.string.postransactionstatustype_call_for_payment),
                style = BadgeParams.Style.Warning,
                size = BadgeParams.Size.Small
            )
        else BadgeParams.create(
            bookingStatus = booking.status,
            size = BadgeParams.Size.Small,
            utilsResolver = utilsResolver
        )
    }
}

private fun prepareServiceMoreText(
    booking: Booking,
    resourcesResolver: ResourcesResolver
): String? {
    // A null or empty list gives no "and more" text. Otherwise the count fills the template, so
    // three extra bookings give the template formatted with 3.
    val extraBookings = booking.extraBookings.takeUnless { it.isNullOrEmpty() }
    return extraBookings?.size?.let { size ->
        (resourcesResolver.getString(R.string.and_more_template)).formatSafe(size
        )
    }
}

private fun prepareStafferText(
    booking: Booking,
    resourcesResolver: ResourcesResolver
): String? {
    // With no names the staffer text is null. Otherwise the names are joined with the default ", "
    // separator, for example "Ann, Bob", and put into the "with" template.
    val stafferNamesList = getStaffersNamesList(booking = booking).takeUnless { it.isEmpty() }
    return stafferNamesList?.joinToString()?.let { namesToJoin ->
        (resourcesResolver.getString(R.string.with_template)).formatSafe(namesToJoin
        )
    }
}

/**
 * Collects resources from the booking itself, its combo children, its extra bookings and the combo
 * children of those extra bookings. It goes only one level into extra bookings.
 */
private fun getStaffersNamesList(
    booking: Booking,
): List<String> {
    // Getting bookings
    val combos =
        (booking.comboChildren ?: listOf()) +
            (booking.extraBookings ?: listOf()) +
            (booking.extraBookings?.flatMap { it.comboChildren ?: listOf() } ?: listOf())
    // Getting resources
    val extraBookingResources =
        combos.flatMap { it.resources ?: listOf() }
    // The booking's own resources come first, so their order decides which duplicate is kept.
    // Resources A, B, A, plus one without a name, give ["A", "B"]: distinctBy keeps the first of
    // each name, and mapNotNull then drops the single null-named entry.
    val booksResources =
        (booking.resources ?: listOf()) + extraBookingResources
    // Mapping to names
    val bookNamesList =
        booksResources.distinctBy { it.name }
            .mapNotNull { it.name }
    return bookNamesList
}

/**
 * Pay-now takes precedence over book-again. It needs paymentInfo, a known availability with an
 * open payment window, and hasQuameraGiftCard returning exactly false.
 */
private fun prepareButton(
    booking: Booking,
    resourcesResolver: ResourcesResolver,
    onClickButton: () -> Unit
): ClickableContent<String>? {
    val bookAgain = booking.status?.isBookAgainStatus() == true
    val quameraPayAvailability = booking.paymentInfo?.quameraPayAvailability
    val buttonText = if (booking.paymentInfo != null && quameraPayAvailability != null &&
            quameraPayAvailability.isPaymentWindowOpen && booking.paymentInfo?.hasQuameraGiftCard() == false
    )
        resourcesResolver.getString(R.string.payment_link_pay_now)
    else if (bookAgain)
        resourcesResolver.getString(R.string.book_again)
    else
        null
    // With no matching case there is no text, so no clickable content is returned.
    return buttonText?.let {
        ClickableContent(
            content = it,
            onClick = onClickButton
        )
    }
}

/**
 * If the business is missing, the photo is null, the text is empty and the default business logo
 * serves as placeholder.
 */
private fun prepareBusinessLabelParams(booking: Booking) =
    AppointmentBoxParams.PhotoWithTextParams(
        photo = booking.business?.thumbnailPhoto,
        photoPlaceholder = R.drawable.business_logo_default,
        text = booking.business?.name ?: ""
    )

/**
 * The label appears only when the cached config enables family and friends. A missing config
 * counts as disabled.
 */
private fun prepareFamilyAndFriendsLabelParams(
    booking: Booking,
    cacheResolver: CacheResolver,
    resourcesResolver: ResourcesResolver
): AppointmentBoxParams.PhotoWithTextParams? = cacheResolver
    .takeIf { it.getConfig()?.familyAndFriendsEnabled ?: false }
    ?.let {
        val loggedUserId = cacheResolver.loggedInAccount?.id
        val bookedForMember = booking.familyAndFriendsAppointmentData?.bookedForMember
        val bookedByMember = booking.familyAndFriendsAppointmentData?.bookedByMember
        // The logged-in account id and both members are all required, otherwise there is no label.
        if (loggedUserId != null && bookedForMember != null && bookedByMember != null) {
            when {
                // When the viewer is the person booked for, the label names who made the booking.
                // This branch is checked first, so it wins if the viewer is both members.
                bookedForMember.userId == loggedUserId -> {
                    prepareFamilyAndFriendsLabelParams(
                        member = bookedByMember,
                        textId = R.string.family_and_friends_booked_by,
                        resourcesResolver = resourcesResolver
                    )
                }
                // When the viewer made the booking for someone else, the label names that person.
                // If the viewer is neither member, there is no label.
                bookedByMember.userId == loggedUserId -> {
                    prepareFamilyAndFriendsLabelParams(
                        member = bookedForMember,
                        textId = R.string.family_and_friends_booked_for,
                        resourcesResolver = resourcesResolver
                    )
                }
                else -> null
            }
        } else null
    }

/**
 * The text is the resource string, a space and the member's full name. A null name leaves the
 * trailing space. The placeholder image follows the member's relationship type.
 */
private fun prepareFamilyAndFriendsLabelParams(
    member: FamilyAndFriendsAppointmentMember,
    textId: Int,
    resourcesResolver: ResourcesResolver
) = AppointmentBoxParams.PhotoWithTextParams(
    photo = member.photo?.url,
    photoPlaceholder = FamilyAndFriendsUtils
        .getPlaceholderIdsForRelationshipType(member.relationshipType)
        .normalId,
    text = resourcesResolver.getString(textId)
            + " " + (member.fullName ?: "")
)

private fun prepareAttachmentsParams(
    booking: Booking
): AppointmentBoxParams.AttachmentsParams? {
    return null
}
