package com.talsano.surveys.core.logic.display.groups

/**
 * One condition of a display logic, tested against an answer of kind T.
 */
interface DisplayLogicGroup<T> {
    fun isSatisfiedBy(answer: T): Boolean
}
