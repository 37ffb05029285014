package com.talsano.surveys.components.surveyLogic

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Form fields as (field id, value) pairs; the field id travels in questionAnswerId and the value
 * in content. Entries without a field id are dropped.
 */
fun toFormAnswers(answers: List<SurveyAnswer>): List<Pair<Long, String?>> =
    answers.mapNotNull { answer -> answer.questionAnswerId?.let { it to answer.content } }
