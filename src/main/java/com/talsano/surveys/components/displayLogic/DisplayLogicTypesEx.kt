/*
 * Turns the survey's display-logic entities into core DisplayLogic objects that
 * DisplayLogicController can evaluate. Each toCoreLogic maps its groups' conditions through a
 * one-to-one enum conversion below and keeps the point id and group operator. Most kinds become an
 * AnswerDisplayLogic tagged with the QuestionAnswered subclass it accepts, so an answer of another
 * kind never satisfies it. Matrix logic instead becomes the core MatrixDisplayLogic, whose groups
 * carry their own row and operator. Every conversion is an exhaustive when over an enum, so a
 * constant added to a survey enum stops compilation here until it is mapped.
 */
package com.talsano.surveys.components.displayLogic

import com.talsano.surveys.core.logic.display.AnswerDisplayLogic
import com.talsano.surveys.core.logic.display.DisplayLogic as CoreDisplayLogic
import com.talsano.surveys.core.logic.display.MatrixDisplayLogic as CoreMatrixDisplayLogic
import com.talsano.surveys.core.logic.display.groups.DisplayLogicDateGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicDateGroupCondition
import com.talsano.surveys.core.logic.display.groups.DisplayLogicFormGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicMatrixGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicMatrixGroupCondition
import com.talsano.surveys.core.logic.display.groups.DisplayLogicMultipleChoiceGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicMultipleChoiceGroupCondition
import com.talsano.surveys.core.logic.display.groups.DisplayLogicRangeGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicRangeGroupCondition
import com.talsano.surveys.core.logic.display.groups.DisplayLogicSingleChoiceGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicSingleChoiceGroupCondition
import com.talsano.surveys.core.logic.display.groups.DisplayLogicTextGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicTextGroupCondition
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition

/**
 * Date conditions map one-to-one onto the core date conditions.
 */
internal fun SurveyLogicDateCondition.toDateCondition(): DisplayLogicDateGroupCondition = when (this) {
    SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> DisplayLogicDateGroupCondition.QUESTION_IS_ANSWERED
    SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> DisplayLogicDateGroupCondition.QUESTION_IS_NOT_ANSWERED
    SurveyLogicDateCondition.HAS_ANY_VALUE -> DisplayLogicDateGroupCondition.HAS_ANY_VALUE
}

/**
 * Text and form groups both carry a SurveyLogicDateCondition, so this one conversion serves both
 * of them.
 */
internal fun SurveyLogicDateCondition.toTextCondition(): DisplayLogicTextGroupCondition = when (this) {
    SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> DisplayLogicTextGroupCondition.QUESTION_IS_ANSWERED
    SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> DisplayLogicTextGroupCondition.QUESTION_IS_NOT_ANSWERED
    SurveyLogicDateCondition.HAS_ANY_VALUE -> DisplayLogicTextGroupCondition.HAS_ANY_VALUE
}

/**
 * IS_BETWEEN survives the conversion, so range groups keep their between test.
 */
private fun SurveyLogicRangeCondition.toRangeCondition(): DisplayLogicRangeGroupCondition = when (this) {
    SurveyLogicRangeCondition.IS -> DisplayLogicRangeGroupCondition.IS
    SurveyLogicRangeCondition.IS_NOT -> DisplayLogicRangeGroupCondition.IS_NOT
    SurveyLogicRangeCondition.IS_BETWEEN -> DisplayLogicRangeGroupCondition.IS_BETWEEN
    SurveyLogicRangeCondition.HAS_ANY_VALUE -> DisplayLogicRangeGroupCondition.HAS_ANY_VALUE
}

/**
 * Matrix groups take their conditions from the range enum, so a matrix group may also use
 * IS_BETWEEN.
 */
private fun SurveyLogicRangeCondition.toMatrixCondition(): DisplayLogicMatrixGroupCondition = when (this) {
    SurveyLogicRangeCondition.IS -> DisplayLogicMatrixGroupCondition.IS
    SurveyLogicRangeCondition.IS_NOT -> DisplayLogicMatrixGroupCondition.IS_NOT
    SurveyLogicRangeCondition.IS_BETWEEN -> DisplayLogicMatrixGroupCondition.IS_BETWEEN
    SurveyLogicRangeCondition.HAS_ANY_VALUE -> DisplayLogicMatrixGroupCondition.HAS_ANY_VALUE
}

/**
 * Single-choice conditions have no between or contains-all case, only equality tests and
 * HAS_ANY_VALUE.
 */
private fun SurveyLogicSingleCondition.toSingleCondition(): DisplayLogicSingleChoiceGroupCondition = when (this) {
    SurveyLogicSingleCondition.IS -> DisplayLogicSingleChoiceGroupCondition.IS
    SurveyLogicSingleCondition.IS_NOT -> DisplayLogicSingleChoiceGroupCondition.IS_NOT
    SurveyLogicSingleCondition.HAS_ANY_VALUE -> DisplayLogicSingleChoiceGroupCondition.HAS_ANY_VALUE
}

/**
 * CONTAINS_ALL exists only for multiple choice.
 */
private fun SurveyLogicMultipleCondition.toMultipleCondition(): DisplayLogicMultipleChoiceGroupCondition = when (this) {
    SurveyLogicMultipleCondition.IS -> DisplayLogicMultipleChoiceGroupCondition.IS
    SurveyLogicMultipleCondition.IS_NOT -> DisplayLogicMultipleChoiceGroupCondition.IS_NOT
    SurveyLogicMultipleCondition.CONTAINS_ALL -> DisplayLogicMultipleChoiceGroupCondition.CONTAINS_ALL
    SurveyLogicMultipleCondition.HAS_ANY_VALUE -> DisplayLogicMultipleChoiceGroupCondition.HAS_ANY_VALUE
}

/**
 * Text groups carry only a condition and no value. The Text class tag makes AnswerDisplayLogic
 * return false for any answer that is not QuestionAnswered.Text.
 */
fun TextDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicTextGroup(it.condition.toTextCondition()) },
    groupOperator.toCoreOperator(), QuestionAnswered.Text::class.java
)

/**
 * Each group's value is passed through unchanged beside its condition.
 */
fun DateDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicDateGroup(it.condition.toDateCondition(), it.value) },
    groupOperator.toCoreOperator(), QuestionAnswered.Date::class.java
)

/**
 * Each group keeps its own value list, and the Range class tag restricts the logic to range
 * answers.
 */
fun RangeDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicRangeGroup(it.condition.toRangeCondition(), it.value) },
    groupOperator.toCoreOperator(), QuestionAnswered.Range::class.java
)

/**
 * Accepts only QuestionAnswered.Single answers for pointId.
 */
fun SingleChoiceDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicSingleChoiceGroup(it.condition.toSingleCondition(), it.value) },
    groupOperator.toCoreOperator(), QuestionAnswered.Single::class.java
)

/**
 * Accepts only QuestionAnswered.Multiple answers, whose selected ids the groups test.
 */
fun MultipleChoiceDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicMultipleChoiceGroup(it.condition.toMultipleCondition(), it.value) },
    groupOperator.toCoreOperator(), QuestionAnswered.Multiple::class.java
)

/**
 * Each group keeps its row questionId and an optional operator, converted only when present.
 * groupOperator is still passed, but the core matrix logic decides through its groups.
 */
fun MatrixDisplayLogic.toCoreLogic(): CoreDisplayLogic = CoreMatrixDisplayLogic(
    pointId,
    groups.map { DisplayLogicMatrixGroup(it.questionId, it.condition.toMatrixCondition(), it.value, it.operator?.toCoreOperator()) },
    groupOperator.toCoreOperator()
)

/**
 * Each form group targets one field by fieldId and reuses the text conditions, so a blank or
 * missing field counts as unanswered there.
 */
fun FormDisplayLogic.toCoreLogic(): CoreDisplayLogic = AnswerDisplayLogic(
    pointId, groups.map { DisplayLogicFormGroup(it.fieldId, it.condition.toTextCondition()) },
    groupOperator.toCoreOperator(), QuestionAnswered.Form::class.java
)
