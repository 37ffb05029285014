package net.quamera.customer.utils.extensions

/**
 * Moves the item at [index] to the front, keeping the order of the others. An index outside the
 * list, such as -1 from indexOf, leaves the list unchanged.
 */
fun <T> moveToTop(list: MutableList<T>, index: Int) {
    if (index in list.indices) {
        list.add(0, list.removeAt(index))
    }
}
