/*
 * Holds the settings of a file-upload survey question. When decoding JSON, an "answer_type" value
 * of "file_upload" selects this class, and it is passed between Android components as a
 * Parcelable. translatedWith swaps in a localized disclaimer and image and keeps the rest.
 * writeToParcel and Creator.createFromParcel work as a pair and walk the fields in the same order,
 * so any field added or reordered must change in both, or later reads pick up the wrong values.
 */
package com.talsano.surveys.entities.survey.questions.question.fileUpload

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyPointFileUploadLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import com.talsano.surveys.infrastructure.serialization.FileUploadCategorySerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("file_upload")
@JsonClassDiscriminator("answer_type")
internal data class SurveyPointFileUploadSettings(
    val logic: List<SurveyPointFileUploadLogic>,
    val mandatory: Boolean?,
    @SerialName("max_files") val maxFiles: Int,
    @SerialName("accepted_categories") val acceptedCategories: List<@Serializable(with = FileUploadCategorySerializer::class) FileUploadCategory>,
    @SerialName("max_upload_wait_ms") val maxUploadWaitMs: Long,
    @SerialName("disclaimer_settings") override val disclaimerSettings: DisclaimerSettings?,
    @SerialName("display_logic_operator") override val displayLogicOperator: SurveyLogicOperator?,
    @SerialName("display_logic") override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic>,
    @SerialName("point_image") override val surveyPointImage: SurveyPointImage?
) : SurveyQuestionPointSettings, Parcelable {

    /**
     * A missing mandatory value counts as not mandatory, so only an explicit true gives true.
     */
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Only the disclaimer and point image are translated, each from its matching part of the
     * translation, and a null translation passes null down to them. Logic, limits and categories
     * are copied unchanged.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings {
        return copy(
            disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
            surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage),
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPointFileUploadSettings> = Creator()
    }

    class Creator : Parcelable.Creator<SurveyPointFileUploadSettings> {
        /**
         * Reads fields in the exact order writeToParcel wrote them. Each nullable value comes
         * after an int flag, where 0 means null, and each list comes after its size.
         */
        override fun createFromParcel(parcel: Parcel): SurveyPointFileUploadSettings =
            SurveyPointFileUploadSettings(
                logic = List(parcel.readInt()) {
                    // Logic items are written with their own writeToParcel and no class name, so
                    // they are read back through the type's creator and not through
                    // readParcelable.
                    parcelableCreator<SurveyPointFileUploadLogic>().createFromParcel(parcel)
                },
                mandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                maxFiles = parcel.readInt(),
                acceptedCategories = List(parcel.readInt()) {
                    // These items were written by writeParcelable, which stores the class name
                    // first, so readParcelable needs a class loader to resolve it. The !! expects
                    // that no null was written.
                    parcel.readParcelable<FileUploadCategory>(SurveyPointFileUploadSettings::class.java.classLoader)!!
                },
                maxUploadWaitMs = parcel.readLong(),
                disclaimerSettings = if (parcel.readInt() == 0) null else DisclaimerSettings.CREATOR.createFromParcel(parcel),
                displayLogicOperator = if (parcel.readInt() == 0) null else SurveyLogicOperator.valueOf(parcel.readString()!!),
                displayLogic = List(parcel.readInt()) {
                    parcel.readParcelable<DisplayLogic>(SurveyPointFileUploadSettings::class.java.classLoader)!!
                },
                surveyPointImage = if (parcel.readInt() == 0) null else SurveyPointImage.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<SurveyPointFileUploadSettings?> =
            arrayOfNulls(size)
    }

    /**
     * 0 means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(logic.size)
        for (item in logic) {
            item.writeToParcel(parcel, flags)
        }
        // Two ints encode mandatory, a presence flag and then the value, so true writes 1,1, false
        // writes 1,0 and null writes just 0.
        parcel.writeInt(if (null == mandatory) 0 else 1)
        if (null != mandatory) {
            parcel.writeInt(if (mandatory) 1 else 0)
        }
        parcel.writeInt(maxFiles)
        parcel.writeInt(acceptedCategories.size)
        for (item in acceptedCategories) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeLong(maxUploadWaitMs)
        parcel.writeInt(if (null == disclaimerSettings) 0 else 1)
        if (null != disclaimerSettings) {
            disclaimerSettings.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (null == displayLogicOperator) 0 else 1)
        if (displayLogicOperator != null) {
            // The enum is stored by name and read back with valueOf, which throws if the name
            // matches no SurveyLogicOperator constant.
            parcel.writeString(displayLogicOperator.name)
        }
        parcel.writeInt(displayLogic.size)
        for (item in displayLogic) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(if (null == surveyPointImage) 0 else 1)
        if (surveyPointImage != null) {
            surveyPointImage.writeToParcel(parcel, flags)
        }
    }
}
