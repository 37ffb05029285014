/*
 * Adds saving a batch of attributes and clearing all of them to the attribute provider.
 */
package com.talsano.surveys.respondent

import com.talsano.surveys.ResponseAttribute

interface ResponseAttributeStore : ResponseAttributeProvider {
    fun saveResponseAttributes(attributes: List<ResponseAttribute>)
    fun clear()
}
