/*
 * Multiple-choice conditions, checked against the selected ids in DisplayLogicMultipleChoiceGroup.
 */
package com.talsano.surveys.core.logic.display.groups

enum class DisplayLogicMultipleChoiceGroupCondition {
    IS,
    IS_NOT,
    CONTAINS_ALL,
    HAS_ANY_VALUE,
}
