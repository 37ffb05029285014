/*
 * Gives types a shared name property that may be null.
 */
package net.quamera.customer.lib.data.cust.review

interface NamedObject {
    val name: String?
}
