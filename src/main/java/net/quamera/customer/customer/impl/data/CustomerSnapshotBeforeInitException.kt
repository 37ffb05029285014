/*
 * Unchecked exception with a fixed message about the required call order.
 */
package net.quamera.customer.customer.impl.data

internal class CustomerSnapshotBeforeInitException :
    RuntimeException("snapshot() called before initialize() completed")
