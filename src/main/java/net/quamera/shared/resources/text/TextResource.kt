/*
 * Sealed root of the text variants Plain, ResId and ResIdPlural, so resolution can match every
 * case.
 */
package net.quamera.shared.resources.text

sealed interface TextResource
