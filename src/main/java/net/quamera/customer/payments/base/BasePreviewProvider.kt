/*
 * Fixes the resolver type of the basic preview provider to this module's Resolvers and leaves the
 * view model type open to subclasses.
 */
package net.quamera.customer.payments.base

import net.quamera.customer.basic.android.BasicPreviewProvider
import net.quamera.customer.payments.base.resolvers.Resolvers
import net.quamera.customer.payments.base.viewmodel.BaseViewModel

abstract class BasePreviewProvider<VIEW_MODEL : BaseViewModel<*>> :
    BasicPreviewProvider<VIEW_MODEL, Resolvers>()
