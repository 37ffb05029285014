/*
 * Matrix conditions, converted one-to-one from the survey range conditions.
 */
package com.talsano.surveys.core.logic.display.groups

enum class DisplayLogicMatrixGroupCondition {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE,
}
