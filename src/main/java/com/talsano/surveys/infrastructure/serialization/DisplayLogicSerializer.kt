/*
 * Decodes the polymorphic DisplayLogic by reading the answer_type field inside each JSON object
 * and handing the whole object to the serializer of the matching concrete class. The type string
 * goes through SurveyAnswerType.fromString, so that function decides which spellings are accepted,
 * and answer types not listed here make decoding fail.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FileUploadDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the display logic class from the answer_type of the point the logic tests. The scale
 * types (NPS, CSAT, numerical, rating, smiley) share the range logic.
 */
object DisplayLogicSerializer : JsonContentPolymorphicSerializer<DisplayLogic>(DisplayLogic::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DisplayLogic> {
        // jsonObject throws IllegalArgumentException when the element is not an object, and a
        // missing answer_type throws SerializationException, so logic without a type fails the
        // whole decode instead of being skipped.
        val type = element.jsonObject["answer_type"]?.jsonPrimitive?.content
            ?: throw SerializationException("Display logic without answer_type")
        // Any type not listed here reaches else and throws, with the raw type string in the
        // message.
        return when (SurveyAnswerType.fromString(type)) {
            SurveyAnswerType.TEXT -> TextDisplayLogic.serializer()
            SurveyAnswerType.DATE -> DateDisplayLogic.serializer()
            SurveyAnswerType.SINGLE -> SingleChoiceDisplayLogic.serializer()
            SurveyAnswerType.MULTIPLE -> MultipleChoiceDisplayLogic.serializer()
            SurveyAnswerType.MATRIX -> MatrixDisplayLogic.serializer()
            SurveyAnswerType.FORM -> FormDisplayLogic.serializer()
            SurveyAnswerType.FILE_UPLOAD -> FileUploadDisplayLogic.serializer()
            // Five scale types share RangeDisplayLogic. For example, logic on a point whose type
            // maps to SMILEY_SCALE decodes as RangeDisplayLogic.
            SurveyAnswerType.NPS, SurveyAnswerType.CSAT, SurveyAnswerType.NUMERICAL,
            SurveyAnswerType.SHAPE, SurveyAnswerType.SMILEY_SCALE -> RangeDisplayLogic.serializer()
            else -> throw SerializationException("Unsupported display logic answer_type: $type")
        }
    }
}
