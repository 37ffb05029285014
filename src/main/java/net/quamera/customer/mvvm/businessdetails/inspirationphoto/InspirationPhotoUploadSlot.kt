/*
 * Lists the upload steps of the inspiration photo flow in enum order. Each step pairs a step label
 * and a section title with an optional subtitle and badge, which stay null unless given.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import androidx.annotation.StringRes
import net.quamera.customer.R

/**
 * Upload steps of the inspiration photo flow with their labels. `CURRENT_NAILS` carries an
 * optional badge.
 */
enum class InspirationPhotoUploadSlot(
    @StringRes val stepLabelRes: Int,
    @StringRes val sectionTitleRes: Int,
    @StringRes val sectionSubtitleRes: Int? = null,
    @StringRes val optionalBadgeRes: Int? = null,
) {
    /**
     * Sets no subtitle or badge, so both stay null.
     */
    INSPO(
        stepLabelRes = R.string.business_details_inspiration_photo_upload_inspo_photo_header_detail,
        sectionTitleRes = R.string.business_details_inspiration_photo_upload_inspo_photo_section_title,
    ),
    /**
     * The only slot that sets every resource, including the subtitle.
     */
    CURRENT_NAILS(
        stepLabelRes = R.string.business_details_inspiration_photo_upload_current_nails_header_detail,
        sectionTitleRes = R.string.business_details_inspiration_photo_upload_current_nails_section_title,
        sectionSubtitleRes = R.string.business_details_inspiration_photo_upload_current_nails_section_detail_for_better_results,
        optionalBadgeRes = R.string.business_details_inspiration_photo_upload_header_detail_optional,
    ),
}
