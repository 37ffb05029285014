/*
 * Item parameters that add a text string to viewType, id and onClick.
 */
package net.quamera.common.base.viewparams

class TextItemViewParams(
    override val viewType: Int = 0,
    override val id: Int? = null,
    val text: String,
    override val onClick: ItemViewParamsOnClickListener? = null
) : AdapterItemViewParams()
