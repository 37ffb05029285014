/*
 * Exposes the current response attributes as a list through one method.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.ResponseAttribute

interface ResponseAttributeProvider {
    fun provideResponseAttributes(): List<ResponseAttribute>
}
