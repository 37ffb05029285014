/*
 * Converts a file-upload display logic entity into the core display-logic model. Each entity
 * condition maps to the core condition of the same name. Each group is rebuilt around its
 * converted condition. The whole logic keeps its point id while its groups and group operator are
 * converted in turn.
 */
package com.talsano.surveys.components.displayLogic

import com.talsano.surveys.core.logic.display.FileUploadDisplayLogic
import com.talsano.surveys.core.logic.display.groups.DisplayLogicFileUploadGroup
import com.talsano.surveys.core.logic.display.groups.DisplayLogicFileUploadGroupCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.FileUploadDisplayLogicGroup
import com.talsano.surveys.entities.survey.surveyLogic.fileUpload.SurveyLogicFileUploadCondition

/**
 * The when has no else branch, so a new entity condition fails to compile until it is mapped here.
 */
internal fun SurveyLogicFileUploadCondition.toCoreCondition(): DisplayLogicFileUploadGroupCondition =
    when (this) {
        SurveyLogicFileUploadCondition.QUESTION_IS_ANSWERED -> DisplayLogicFileUploadGroupCondition.QUESTION_IS_ANSWERED
        SurveyLogicFileUploadCondition.QUESTION_IS_NOT_ANSWERED -> DisplayLogicFileUploadGroupCondition.QUESTION_IS_NOT_ANSWERED
        SurveyLogicFileUploadCondition.HAS_ANY_VALUE -> DisplayLogicFileUploadGroupCondition.HAS_ANY_VALUE
    }

private fun FileUploadDisplayLogicGroup.toCoreGroup() =
    DisplayLogicFileUploadGroup(
        condition.toCoreCondition()
    )

internal fun com.talsano.surveys.entities.survey.surveyLogic.display.FileUploadDisplayLogic.toCoreLogic(): FileUploadDisplayLogic =
    FileUploadDisplayLogic(
        pointId = this.pointId,
        groups = this.groups.map { it.toCoreGroup() },
        groupOperator = this.groupOperator.toCoreOperator()
    )
