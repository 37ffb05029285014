/*
 * Holds a question's disclaimer as decoded from JSON and parcels it by hand. writeToParcel and
 * CREATOR must handle the same four values in the same order: text, label, visible, required. The
 * two booleans travel as 1 or 0. translatedWith swaps in translated texts. The top-level
 * getCheckboxStateToSend functions turn the acceptance state into the value that is sent.
 */
package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.DisclaimerSettingsTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A disclaimer shown under a question, optionally with a checkbox the respondent must tick.
 */
@Serializable
data class DisclaimerSettings(
    @SerialName("disclaimer_text") val text: String,
    @SerialName("checkbox_label") val checkboxLabel: String = "",
    @SerialName("checkbox_visible") val checkboxVisible: Boolean = false,
    @SerialName("checkbox_required") val checkboxRequired: Boolean = false,
) : Parcelable {
    /**
     * Only the two texts go through the translation, each falling back to the current text via
     * ifNullOrBlank. The checkbox flags are always kept.
     */
    fun translatedWith(translation: DisclaimerSettingsTranslation?): DisclaimerSettings = copy(
        text = translation?.text.ifNullOrBlank(text),
        checkboxLabel = translation?.checkboxLabel.ifNullOrBlank(checkboxLabel),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(checkboxLabel)
        dest.writeInt(if (checkboxVisible) 1 else 0)
        dest.writeInt(if (checkboxRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisclaimerSettings> {
            // The non-null assertions hold because writeToParcel writes only the two non-null
            // String fields. Any int other than 0 reads back as true.
            override fun createFromParcel(parcel: Parcel) = DisclaimerSettings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<DisclaimerSettings>(size)
        }
    }
}

/**
 * The checkbox state sent with an answer: null when no checkbox is shown, else whether it is
 * ticked.
 */
@JvmName("getCheckboxStateToSendFor")
fun DisclaimerSettings.getCheckboxStateToSend(isAccepted: Boolean): Boolean? =
    if (checkboxVisible) isAccepted else null

fun getCheckboxStateToSend(disclaimerSettings: DisclaimerSettings, isAccepted: Boolean): Boolean? =
    disclaimerSettings.getCheckboxStateToSend(isAccepted)
