package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Features which requires recaptcha verification
 */
class Recaptcha(
    // SMS registration
    @SerializedName("sms_registration") val smsRegistration: Boolean = false,
    // Login
    @SerializedName("login") val login: Boolean = false,
    // Reset password
    @SerializedName("password_reset") val passwordReset: Boolean = false,
    // Change email
    @SerializedName("email_change") val emailChange: Boolean = false,
    // Account exists check
    @SerializedName("account_exists") val accountExists: Boolean = false,
    // Family member invitation
    @SerializedName("family_member_invitation") val familyMemberInvitation: Boolean = false
) : Serializable
