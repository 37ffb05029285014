/*
 * Chooses the concrete SurveyPoint class for each element of survey JSON. The element is inspected
 * before decoding: its answer_type string is mapped through SurveyAnswerType. Each type is then
 * routed to the NPS, form, call-to-action or question serializer, so the point classes need no
 * shared discriminator.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the survey point class from the point's answer_type.
 */
object SurveyPointSerializer : JsonContentPolymorphicSerializer<SurveyPoint>(SurveyPoint::class) {
    /**
     * The element must be a JSON object whose answer_type is a primitive. A non-object element or
     * a non-primitive answer_type fails inside the kotlinx accessors. A missing answer_type throws
     * the exception below.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SurveyPoint> {
        val type = element.jsonObject["answer_type"]?.jsonPrimitive?.content
            ?: throw SerializationException("Survey point without answer_type")
        // fromString yields null for an unknown type, which throws. The three button types share
        // the call-to-action class. Every other known type falls to the question class, whose
        // settings are decoded polymorphically.
        return when (SurveyAnswerType.fromString(type)) {
            SurveyAnswerType.NPS -> SurveyNpsSurveyPoint.serializer()
            SurveyAnswerType.FORM -> SurveyFormSurveyPoint.serializer()
            SurveyAnswerType.BUTTON_NEXT, SurveyAnswerType.BUTTON_LINK, SurveyAnswerType.BUTTON_CLOSE ->
                SurveyCtaSurveyPoint.serializer()
            null -> throw SerializationException("Unsupported answer_type: $type")
            else -> SurveyQuestionSurveyPoint.serializer()
        }
    }
}
