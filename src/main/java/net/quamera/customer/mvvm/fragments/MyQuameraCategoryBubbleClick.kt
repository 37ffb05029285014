/*
 * Click callback fixed to one category at construction, which it passes to onCategoryBubbleClicked
 * on every invocation.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.cust.Category

private class MyQuameraCategoryBubbleClick(
    private val viewModel: MyQuameraViewModel,
    private val category: Category
) : () -> Unit {
    override fun invoke() {
        viewModel.onCategoryBubbleClicked(category = category)
    }
}
