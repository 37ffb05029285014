/*
 * Single-choice conditions, converted one-to-one from SurveyLogicSingleCondition.
 */
package com.talsano.surveys.core.logic.display.groups

enum class DisplayLogicSingleChoiceGroupCondition {
    IS,
    IS_NOT,
    HAS_ANY_VALUE,
}
