/*
 * Builds the Json instance the serializers and stores share. The settings of question points are
 * polymorphic. A module registers their ten concrete classes, so a property typed as
 * SurveyQuestionPointSettings is written and read with a class discriminator. The builder flags
 * keep decoding lenient toward server changes, and they shape how defaults and nulls are written.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The one Json configuration of the SDK: unknown keys are skipped and defaults are written, so
 * request bodies always carry their API version.
 */
internal object JsonSerializationProvider {
    /**
     * Decoding a discriminator that names none of these subclasses fails. A new settings class
     * must be added here before it can be read or written through the base type.
     */
    private val module = SerializersModule {
        polymorphic(SurveyQuestionPointSettings::class) {
            subclass(SurveyPointSingleSettings::class)
            subclass(SurveyPointMultipleSettings::class)
            subclass(SurveyPointMatrixSettings::class)
            subclass(SurveyPointCsatSettings::class)
            subclass(SurveyPointNumericalSettings::class)
            subclass(SurveyPointShapeSettings::class)
            subclass(SurveyPointSmileyScaleSettings::class)
            subclass(SurveyPointDateSettings::class)
            subclass(SurveyPointTextSettings::class)
            subclass(SurveyPointFileUploadSettings::class)
        }
    }

    /**
     * Each call builds a new Json instance, but every instance shares the same module.
     */
    fun provide(): Json = Json {
        // Fields the server adds and the models lack are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
        // Null properties are left out when encoding. A nullable property missing from the input
        // decodes as null.
        explicitNulls = false
        // A null for a non-null property that has a default, or an unknown enum value, takes the
        // default instead of failing the decode.
        coerceInputValues = true
        serializersModule = module
    }
}
