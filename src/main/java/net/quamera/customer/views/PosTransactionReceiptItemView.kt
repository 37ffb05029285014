/*
 * Fills one receipt line from a PosTransactionRow: "quantity x name", a second name line, the
 * price text, and a discount line that appears only when the rate converts to a non-zero integer.
 * A null row blanks the text fields.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewPosTransactionReceiptItemBinding
import net.quamera.customer.lib.data.cust.pos.PosTransactionRow
import net.quamera.customer.utils.extensions.inflateView

class PosTransactionReceiptItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var binding: ViewPosTransactionReceiptItemBinding = inflateView(R.layout.view_pos_transaction_receipt_item)

    fun assignTransactionRow(posTransactionRow: PosTransactionRow?) {
        if (posTransactionRow != null) {
            // Quantity and nameLine1 are inserted, in that order, into the quantity_x_with_name
            // format string.
            binding.nameLine1.text = StringUtils.formatSafe(resources.getString(R.string.quantity_x_with_name), posTransactionRow.quantity, posTransactionRow.nameLine1)
            binding.nameLine2.text = posTransactionRow.nameLine2
            binding.cost.text = posTransactionRow.itemPriceString
            // A missing rate or a rate that converts to 0 hides the discount line, so a fractional rate below 1
            // truncates to 0 and is hidden as well.
            binding.discount.visibility = if ((posTransactionRow.discountRate?.toInt() ?: 0) == 0) View.GONE else View.VISIBLE
            // The rate is appended exactly as stored, so 12.5 is shown as "12.5%". The text is set
            // even when the line is hidden.
            binding.discount.text = context.getString(R.string.pos_transaction_discount) + " " + posTransactionRow.discountRate + "%"
        } else {
            binding.nameLine1.text = ""
            binding.nameLine2.text = ""
            binding.cost.text = ""
        }
    }
}
