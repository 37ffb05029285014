/*
 * Maps a claim-failure error code string to the icon, icon style, title and description that the
 * failure dialog shows. The companion's from returns the entry whose code equals the given string,
 * and falls back to Generic when none matches.
 */
package net.quamera.customer.utils.bookingclaim

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R

/**
 * Each entry pairs one code with a drawable, an icon type and two string resources. Only Generic
 * has a null code.
 */
enum class BookingClaimError(
    val code: String?,
    @DrawableRes val iconRes: Int,
    val iconType: CircleModalIconParams.Type,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
) {
    DetailsMismatch(
        "claim_details_mismatch",
        R.drawable.control_warning_large,
        CircleModalIconParams.Type.Warning,
        R.string.booking_claim_booking_dialog_details_mismatch_title,
        R.string.booking_claim_booking_dialog_details_mismatch_description,
    ),
    AlreadyLinked(
        "claim_already_linked",
        R.drawable.control_close_large,
        CircleModalIconParams.Type.Negative,
        R.string.booking_claim_booking_dialog_already_linked_title,
        R.string.booking_claim_booking_dialog_already_linked_description,
    ),
    LinkInvalid(
        "claim_link_invalid",
        R.drawable.control_close_large,
        CircleModalIconParams.Type.Negative,
        R.string.booking_claim_booking_dialog_link_invalid_title,
        R.string.booking_claim_booking_dialog_link_invalid_description,
    ),
    Unavailable(
        "claim_unavailable",
        R.drawable.control_warning_large,
        CircleModalIconParams.Type.Warning,
        R.string.booking_claim_booking_dialog_unavailable_title,
        R.string.booking_claim_booking_dialog_unavailable_description,
    ),
    MergeRefused(
        "claim_merge_refused",
        R.drawable.control_warning_large,
        CircleModalIconParams.Type.Warning,
        R.string.booking_claim_booking_dialog_merge_refused_title,
        R.string.booking_claim_booking_dialog_merge_refused_description,
    ),
    /**
     * Because Generic's code is null, from(null) matches it directly. Any unknown code also
     * reaches Generic through the fallback in from.
     */
    Generic(
        null,
        R.drawable.control_warning_large,
        CircleModalIconParams.Type.Warning,
        R.string.booking_claim_booking_dialog_generic_title,
        R.string.booking_claim_booking_dialog_generic_description,
    );

    companion object {
        /**
         * The match is an exact, case-sensitive string equality. For example,
         * from("claim_already_linked") gives AlreadyLinked, while from("Claim_Already_Linked") or
         * from("other") gives Generic.
         */
        fun from(code: String?) = entries.firstOrNull { it.code == code } ?: Generic
    }
}
