/*
 * Maps appointment statuses to single-letter codes for standalone-tip analytics; all ten letters
 * differ, though some, such as AUTO_REJECTED's "R", aren't initials.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.standalonetips

enum class StandaloneTipAppointmentStatus(val value: String) {
    ACCEPTED("A"),

    WAITING_CONFIRMATION("W"),

    CANCELED("C"),

    DECLINED("D"),

    FINISHED("F"),

    NO_SHOW("N"),

    MODIFIED("M"),

    PROPOSED("P"),

    AWAITING_EMAIL_VERIFICATION("V"),

    AUTO_REJECTED("R"),
}
