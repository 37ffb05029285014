/*
 * Item parameters that add nothing beyond viewType, id and onClick.
 */
package net.quamera.common.base.viewparams

class LayoutItemViewParams(
    override val viewType: Int = 0,
    override val id: Int? = null,
    override val onClick: ItemViewParamsOnClickListener? = null
) : AdapterItemViewParams()
