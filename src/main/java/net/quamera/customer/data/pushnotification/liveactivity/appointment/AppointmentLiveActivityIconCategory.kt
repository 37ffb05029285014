/*
 * Maps the icon_category JSON values of an appointment to an emoji string for each category.
 */
package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

/**
 * An emojiSequence may span several UTF-16 code units, so its length is not a character count.
 */
enum class AppointmentLiveActivityIconCategory(val emojiSequence: String) {
    @SerializedName("barbers")
    BARBERS("💈"),

    @SerializedName("hair_salons")
    HAIR_SALONS("✂️"),

    @SerializedName("nail_salons")
    NAIL_SALONS("💅"),

    @SerializedName("massage")
    MASSAGE("\uD83E\uDEB7"),

    @SerializedName("brows_and_lashes")
    BROWS_AND_LASHES("\uD83D\uDC41\uFE0F"),

    @SerializedName("other")
    OTHER("✨")
}
