package com.talsano.surveys.infrastructure.storage.survey

import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.infrastructure.storage.interfaces.QuestionAnswerItem

/**
 * The answers given in the survey on screen, for text recall and display logic. A point
 * answered again replaces its earlier answer.
 */
internal class SurveyStore {
    private val answers = LinkedHashMap<Long, QuestionAnswerItem>()

    @Synchronized
    fun saveAnswer(item: QuestionAnswerItem) {
        answers.remove(item.pointId)
        answers[item.pointId] = item
    }

    @Synchronized
    fun findAnswer(pointId: Long): QuestionAnswerItem? = answers[pointId]

    @Synchronized
    fun provideAnswered(): List<QuestionAnswered> = answers.values.mapNotNull { it.answered }

    @Synchronized
    fun clear() = answers.clear()
}
