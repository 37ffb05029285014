/*
 * Holds the string tags that name parts of shared UI components, so the component code that sets a
 * tag and the test code that looks it up share one value. Most entries are fixed strings grouped
 * by component. Two tag families are built at call time by the functions at the end, from a
 * private prefix plus an index or a date. One entry holds a %d placeholder that the caller must
 * fill. A tag matches only when both sides use the same string, so changing a value here changes
 * what every lookup finds.
 */
package net.quamera.common.ui.utils

import java.time.LocalDate

/**
 * Single shared instance. Const vals are compile-time constants inlined into the code that uses
 * them, so callers pick up a changed value only after they are recompiled.
 */
object EspressoTestTags {

    // Quamera Bars
    const val HEADER_DESCRIPTION = "header_description"
    const val HEADER_PROGRESS_BAR = "header_progress_bar"
    const val HEADER_TEXT = "header_text"
    const val HEADER_SMALL_TEXT = "header_small_text"
    const val HEADER_SMALL_SUB_TEXT = "header_small_sub_text"

    const val HEADER_TOGGLE = "header_toggle"
    const val HEADER_LEFT_ICON = "header_left_icon"
    const val HEADER_RIGHT_ICON = "header_right_icon"
    const val HEADER_EXTRA_RIGHT_ICON = "header_extra_right_icon"
    const val HEADER_FAB = "header_fab"

    const val HEADER_BUTTON = "header_button"

    const val EMPTY_STATE_HEADER = "empty_state_header"
    const val EMPTY_STATE_TEXT = "empty_state_text"

    const val ALERT_TEXT = "alert_text"

    /**
     * ACTION_BUTTON names the button as a whole and the three below name its icon and text
     * children, so a test can target either level.
     */
    const val ACTION_BUTTON = "action_button"
    const val ACTION_BUTTON_LEFT_ICON = "action_button_left_icon"
    const val ACTION_BUTTON_RIGHT_ICON = "action_button_right_icon"
    const val ACTION_BUTTON_TEXT = "action_button_text"

    const val DASHED_BUTTON_TEXT = "dashed_button_text"

    const val CHIPS_BACKGROUND = "chips_background"
    const val CHIPS_ICON = "chips_icon"
    const val CHIPS_TEXT = "chips_text"

    const val SUBHEADER_TEXT = "subheader_text"
    const val SUBHEADER_ADDITIONAL_BUTTON = "subheader_additional_button"

    /**
     * The loader sheet's three button tags differ only by the words first, second and third, so
     * each position has its own string.
     */
    const val LOADER_SHEET_STATUS_ICON = "loader_sheet_status_icon"
    const val LOADER_SHEET_HEADER = "loader_sheet_header"
    const val LOADER_SHEET_TEXT = "loader_sheet_text"
    const val LOADER_SHEET_BOX = "loader_sheet_box"
    const val LOADER_SHEET_CLOSE = "loader_sheet_close"
    const val LOADER_SHEET_LOADER = "loader_sheet_loader"
    const val LOADER_SHEET_FIRST_BUTTON = "loader_sheet_first_button"
    const val LOADER_SHEET_SECOND_BUTTON = "loader_sheet_second_button"
    const val LOADER_SHEET_THIRD_BUTTON = "loader_sheet_third_button"

    const val SMALL_TWO_LINES_BUTTON_HEADER = "small_two_lines_button_header"
    const val SMALL_TWO_LINES_BUTTON_TEXT = "small_two_lines_button_text"
    const val SMALL_TWO_LINES_BUTTON_CHEVRON = "small_two_lines_button_chevron"

    const val REVIEW_SUMMARY_REVIEWS_NUMBER = "review_summary_reviews_number"
    const val REVIEW_SUMMARY_REVIEW_SCORE = "review_summary_review_score"

    const val CONTENT_BOX_HEADER = "content_box_header"
    const val CONTENT_BOX_TEXT = "content_box_text"
    const val CONTENT_BOX_CHEVRON = "content_box_chevron"

    const val MARKETING_BANNER_CLOSE = "marketing_banner_close"
    const val MARKETING_BANNER_HEADER = "marketing_banner_header"
    const val MARKETING_BANNER_ICON = "marketing_banner_icon"
    const val MARKETING_BANNER_DESCRIPTION = "marketing_banner_description"
    const val MARKETING_BANNER_BUTTON = "marketing_banner_button"

    const val NUMERICAL_SELECTOR_LABEL = "numerical_selector_label"
    const val NUMERICAL_SELECTOR_DECREASE = "numerical_selector_decrease"
    const val NUMERICAL_SELECTOR_INCREASE = "numerical_selector_increase"
    const val NUMERICAL_SELECTOR_INPUT = "numerical_selector_input"

    /**
     * AVATAR tags the whole avatar and the next four tag its parts. The additional-content tags
     * below are separate literals, not built from AVATAR.
     */
    const val AVATAR = "avatar"
    const val AVATAR_IMAGE = "avatar_image"
    const val AVATAR_INDICATOR = "avatar_indicator"
    const val AVATAR_ICON = "avatar_icon"
    const val AVATAR_INITIALS = "avatar_initials"

    const val AVATAR_ADDITIONAL_CONTENT_BUTTON = "avatar_additional_content_button"
    const val AVATAR_ADDITIONAL_CONTENT_INITIALS = "avatar_additional_content_initials"
    const val AVATAR_ADDITIONAL_CONTENT_BADGE = "avatar_additional_content_badge"

    const val SEARCH_INPUT_FIELD = "search_input_field"
    const val SEARCH_CANCEL = "search_cancel"
    const val SEARCH_CLEAR = "search_clear"

    const val GIFT_CARD_NAME = "gift_card_name"
    const val GIFT_CARD_AMOUNT = "gift_card_amount"
    const val GIFT_CARD_AMOUNT_LABEL = "gift_card_amount_label"
    const val GIFT_CARD_BADGE = "gift_card_badge"
    const val GIFT_CARD_SERVICES = "gift_card_services"
    const val GIFT_CARD_COPY_NUMBER = "gift_card_copy_number"
    const val GIFT_CARD_BOTTOM_RIGHT_TEXT_LABEL = "gift_card_bottom_right_text_label"
    const val GIFT_CARD_BOTTOM_RIGHT_TEXT = "gift_card_bottom_right_text"
    const val GIFT_CARD_BOTTOM_LEFT_TEXT = "gift_card_bottom_left_text"

    const val INFO_BANNER_HEADER = "info_banner_header"
    const val INFO_BANNER_CLOSE = "info_banner_close"
    const val INFO_BANNER_DESCRIPTION = "info_banner_description"
    const val INFO_BANNER_ADDITIONAL_TEXT = "info_banner_additional_text"
    const val INFO_BANNER_CONTINUE = "info_banner_continue"
    const val INFO_BANNER_LEARN_MORE = "info_banner_learn_more"

    const val BADGE_START_ICON = "badge_start_icon"
    const val BADGE_END_ICON = "badge_end_icon"
    const val BADGE_TEXT = "badge_text"

    const val DROPDOWN_TEXT = "dropdown_text"
    const val DROPDOWN_CHEVRON = "dropdown_chevron"

    const val SELECTOR_TOP_ARROW = "selector_top_arrow"
    const val SELECTOR_BOTTOM_ARROW = "selector_bottom_arrow"

    /**
     * This is a format pattern, not a finished tag. String.format(RATING_STARS_STAR, 3) gives
     * rating_stars_star_3, while the raw pattern matches no formatted tag.
     */
    const val RATING_STARS_STAR = "rating_stars_star_%d"

    const val SQUARE_BUTTON_ACTION_BUTTON = "square_button_action_button"
    const val SQUARE_BUTTON_HEADER = "square_button_header"
    const val SQUARE_BUTTON_HEADER_LARGE = "square_button_header_large"
    const val SQUARE_BUTTON_SUBHEADER = "square_button_subheader"

    const val LISTING_START_ICON = "listing_start_icon"
    /**
     * Listing texts and end icons come in two sets with suffixes _1 and _2, while the start icon
     * has one unnumbered tag.
     */
    const val LISTING_TEXT_1 = "listing_text_1"
    const val LISTING_ADDITIONAL_TEXT_1 = "listing_additional_text_1"
    const val LISTING_END_ICON_1 = "listing_end_icon_1"
    const val LISTING_TEXT_2 = "listing_text_2"
    const val LISTING_ADDITIONAL_TEXT_2 = "listing_additional_text_2"
    const val LISTING_END_ICON_2 = "listing_end_icon_2"

    const val SETTINGS_BOX_TITLE = "settings_box_title"
    const val SETTINGS_BOX_DESCRIPTION = "settings_box_description"
    const val SETTINGS_BOX_CHEVRON = "settings_box_chevron"
    const val SETTINGS_BOX_SHOW_HIDE_TRIGGER_TEXT = "settings_box_show_hide_trigger_text"
    const val SETTINGS_BOX_SHOW_HIDE_TRIGGER = "settings_box_show_hide_trigger"
    const val SETTINGS_BOX_ICON = "settings_box_icon"
    const val SETTINGS_BOX_BADGE = "settings_box_badge"

    // Quamera inputs
    const val FORM_LAYOUT_BOTTOM_MESSAGE_ERROR_ICON = "form_layout_bottom_message_error_icon"
    const val FORM_LAYOUT_BOTTOM_MESSAGE_TEXT = "form_layout_bottom_message_text"
    const val FORM_LAYOUT_HINT = "form_layout_hint"
    const val FORM_LAYOUT_LABEL = "form_layout_label"
    const val FORM_LAYOUT_EXTRA_BOTTOM_MESSAGE = "form_layout_extra_bottom_message"

    const val TEXT_FIELD_BASE_FORM_LAYOUT = "text_field_base_form_layout"
    const val TEXT_FIELD_BASE_LABEL = "text_field_base_label"

    const val TEXT_FIELD_VERIFICATION_CODE_INPUT = "text_field_verification_code_input"

    const val TEXT_FIELD_PHONE_NUMBER_PREFIX_ROW = "text_field_phone_number_prefix_row"
    const val TEXT_FIELD_PHONE_NUMBER_PREFIX_TEXT = "text_field_phone_number_prefix_text"

    const val TEXT_FIELD_EXTENDED_START_ELEMENT_TEXT = "text_field_extended_start_element_text"
    const val TEXT_FIELD_EXTENDED_START_ELEMENT_ICON = "text_field_extended_start_element_icon"

    const val TEXT_FIELD_EXTENDED_END_ELEMENT_TEXT = "text_field_extended_end_element_text"
    const val TEXT_FIELD_EXTENDED_END_ELEMENT_LABEL = "text_field_extended_end_element_label"
    const val TEXT_FIELD_EXTENDED_END_ELEMENT_ICON = "text_field_extended_end_element_icon"

    // Quamera Canvas
    const val CHECKBOX_CANVAS = "checkbox_canvas"
    const val RADIO_CANVAS = "radio_canvas"
    const val TOGGLE_CANVAS = "toggle_canvas"

    const val TABS_CONTAINER = "tabs_container"
    const val SEGMENTED_CONTROL_CONTAINER = "segmented_control_container"

    /**
     * Close, dismiss, cancel, back button and back arrow are each their own string, so a test
     * aimed at one will not match the others.
     */
    const val SHEET_CONTAINER = "sheet_container"
    const val SHEET_CONFIRM_BUTTON = "sheet_confirm_button"
    const val SHEET_CANCEL_BUTTON = "sheet_cancel_button"
    const val SHEET_DISMISS_BUTTON = "sheet_dismiss_button"
    const val SHEET_CLOSE_BUTTON = "sheet_close_button"
    const val SHEET_BACK_BUTTON = "sheet_back_button"
    const val SHEET_BACK_ARROW = "sheet_back_arrow"
    const val SHEET_DONE_BUTTON = "sheet_done_button"
    const val SHEET_TITLE = "sheet_title"

    /**
     * Private, so day tags can only be built through getDayContentTag, which keeps the prefix and
     * date layout identical for every caller.
     */
    private const val CALENDAR_DAY_CONTENT = "calendar_day_content"
    const val CALENDAR_PREVIOUS_MONTH = "calendar_previous_month"
    const val CALENDAR_NEXT_MONTH = "calendar_next_month"
    const val CALENDAR_MONTH_TITLE = "calendar_month_title"
    /**
     * The value reads calendar_banner_main_button although the constant says BAR. Lookups match
     * only the value, so refer to the constant rather than retyping the string.
     */
    const val CALENDAR_BAR_MAIN_BUTTON = "calendar_banner_main_button"
    const val CALENDAR_BAR_SECONDARY_BUTTON = "calendar_banner_secondary_button"
    const val CALENDAR_BAR_TEXT = "calendar_bar_text"
    const val CALENDAR_BAR_SUBTEXT = "calendar_bar_subtext"

    // Quamera Toast
    const val SNACK_BAR_HEADER = "snack_bar_header"
    const val SNACK_BAR_MAIN_TEXT = "snack_bar_main_text"
    const val SNACK_BAR_CLOSE_BUTTON = "snack_bar_close_button"
    const val SNACK_BAR_ACTION_BUTTON = "snack_bar_action_button"

    // Quamera Dialogs
    const val CONFIRM_DIALOG_PARAGRAPH = "confirm_dialog_text"
    const val CONFIRM_DIALOG_ALERT = "confirm_dialog_alert"
    const val CONFIRM_DIALOG_ICON = "confirm_dialog_icon"
    const val CONFIRM_DIALOG_SUBHEADER = "confirm_dialog_subheader"
    const val CONFIRM_DIALOG_HEADER = "confirm_dialog_header"

    /**
     * The prefix already ends in an underscore, so the index is appended with no extra separator.
     */
    private const val SETTINGS_BOX_LISTING = "settings_box_listing_"
    /**
     * Builds one tag per listing row: index 0 gives settings_box_listing_0 and index 12 gives
     * settings_box_listing_12. The Int is not checked, so -1 yields settings_box_listing_-1.
     */
    fun getSettingsBoxListingTag(index: Int) =
        "$SETTINGS_BOX_LISTING$index"

    /**
     * Joins the prefix, an underscore, then the day and month without zero padding and without the
     * year. A date with dayOfMonth 5 and monthValue 3 gives calendar_day_content_5-3, and dates
     * exactly a year apart produce the identical tag.
     */
    fun getDayContentTag(date: LocalDate) =
        "${CALENDAR_DAY_CONTENT}_${date.dayOfMonth}-${date.monthValue}"
}
