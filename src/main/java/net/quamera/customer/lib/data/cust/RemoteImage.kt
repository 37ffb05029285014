/*
 * Contract for any serializable image that exposes an integer id and a URL string.
 */
package net.quamera.customer.lib.data.cust

import java.io.Serializable

interface RemoteImage : Serializable {
    val id: Int
    val url: String
}
