/*
 * Collects string identifiers as compile-time constants, grouped by the existing comments into
 * field ids and codes. Because they are const val, each use is inlined as a literal.
 */
package net.quamera.customer.constants

object ErrorConstants {

    // Field id
    const val FIELD_PASSWORD = "password"
    const val FIELD_EMAIL = "email"
    const val FIELD_CELL_PHONE = "cell_phone"
    const val FIELD_PHONE = "phone"
    const val FIELD_SMS_CODE = "sms_code"
    const val FIELD_INVITATION_MAIL = "invitation_mail"
    /**
     * Unlike the other values here, this one contains a dot rather than only letters and
     * underscores.
     */
    const val FIELD_FACEBOOK_EMAIL = "facebook.email"

    const val FIELD_GOOGLE_NOT_CONNECTED_WITH_PROFILE = "google_is_not_connected_with_profile"
    const val FIELD_FACEBOOK_NOT_CONNECTED_WITH_PROFILE = "facebook_is_not_connected_with_profile"
    const val FIELD_ACCESS_TOKEN = "access_token"
    const val FIELD_PAYMENT_METHOD = "payment_method"
    const val FIELD_QUAMERA_GIFT_CARD_CODE = "quamera_gift_card_code"
    const val FIELD_MEMBER_OCCUPIED = "member_occupied"

    // Code
    const val CODE_DIFFERENT_USER = "different_user"
    const val CODE_ENTITY_EXISTS_INFO = "entity_exists_info"
}
