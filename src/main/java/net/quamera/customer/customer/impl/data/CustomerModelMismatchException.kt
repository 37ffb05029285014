/*
 * Unchecked exception that carries a message supplied by the caller.
 */
package net.quamera.customer.customer.impl.data

internal class CustomerModelMismatchException(message: String) : RuntimeException(message)
