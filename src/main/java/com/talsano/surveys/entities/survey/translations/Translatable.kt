package com.talsano.surveys.entities.survey.translations

/**
 * Something that yields a copy of itself in another language from translation T.
 */
interface Translatable<T, R> {
    fun translatedWith(translation: T): R
}
