/*
 * Maps an index to a key string; index 3 gives category_row_3.
 */
package net.quamera.customer.fragments

class CategoryRowKey : (Int) -> Any {
    override fun invoke(index: Int): Any = "category_row_$index"
}
