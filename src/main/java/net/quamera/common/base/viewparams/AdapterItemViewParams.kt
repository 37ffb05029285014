/*
 * Serializable base parameters for an adapter item: view type, optional id and optional click
 * listener.
 */
package net.quamera.common.base.viewparams

import java.io.Serializable

open class AdapterItemViewParams(
    open val viewType: Int = 0,
    open val id: Int? = null,
    open val onClick: ItemViewParamsOnClickListener? = null
) : Serializable {

    constructor(
        viewType: Int = 0,
        id: Int? = null,
        onClick: () -> Unit
    ) : this(
        viewType = viewType,
        id = id,
        onClick = ItemViewParamsOnClickListener(onClick)
    )

    /**
     * Only viewType and id are compared, and javaClass must match, so items differing just in
     * onClick are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdapterItemViewParams

        if (viewType != other.viewType) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewType
        // A null id counts as 0, so viewType 2 with id null hashes to 31 * 2 + 0 = 62.
        result = 31 * result + (id ?: 0)
        return result
    }
}
