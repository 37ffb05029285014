/*
 * Unchecked exception carrying only a message, visible only within this module.
 */
package net.quamera.customer.session.impl.data

internal class SessionTokenMismatchException(message: String) : RuntimeException(message)
