/*
 * Key selector that maps a main-content list item to its listKey property unchanged.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.MyQuameraMainContentListItem

private object MyQuameraMainContentListItemKey : Function1<MyQuameraMainContentListItem, Any?> {
    override fun invoke(item: MyQuameraMainContentListItem) = item.listKey
}
