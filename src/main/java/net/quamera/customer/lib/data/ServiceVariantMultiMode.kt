/*
 * Pairs a service id and name with its variant mode, all nullable and mutable. It can be made
 * directly or through the nested Builder, whose chained setters each return the same builder
 * before build copies its current values into a new instance.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceVariantMultiMode(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("service_name")
        var serviceName: String?,
        @SerializedName("mode")
        var mode: ServiceVariantMode?
) : Serializable {
    /**
     * Reads the builder's fields at call time, so later builder changes leave an already built
     * instance unchanged.
     */
    constructor(builder: Builder) : this(builder.id, builder.serviceName, builder.mode)

    class Builder : Serializable {
        var id: Int? = null
        var mode: ServiceVariantMode? = null
        var serviceName: String? = null

        fun serviceName(serviceName: String?): Builder {
            this.serviceName = serviceName
            return this
        }

        fun mode(mode: ServiceVariantMode?): Builder {
            this.mode = mode
            return this
        }

        fun id(id: Int?): Builder {
            this.id = id
            return this
        }

        // Can be called more than once; fields never set stay null.
        fun build() = ServiceVariantMultiMode(this)
    }
}
