package com.talsano.surveys.core.logic.display

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.groups.DisplayLogicGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * Display logic over one answer kind T; an answer of another kind or for another point never
 * satisfies it.
 */
internal class AnswerDisplayLogic<T : QuestionAnswered>(
    override val pointId: Long,
    override val groups: List<DisplayLogicGroup<T>>,
    override val groupOperator: AndOrOperator,
    private val answerClass: Class<T>,
) : DisplayLogic() {
    override fun isSatisfied(providedAnswer: QuestionAnswered): Boolean {
        if (!answerClass.isInstance(providedAnswer) || providedAnswer.pointId != pointId) return false
        val answer = answerClass.cast(providedAnswer)
        return when (groupOperator) {
            AndOrOperator.AND -> groups.all { it.isSatisfiedBy(answer) }
            AndOrOperator.OR -> groups.any { it.isSatisfiedBy(answer) }
        }
    }
}
