/*
 * Abstract fragment base that adds nothing to CoreFragment and gives this module's fragments one
 * common supertype.
 */
package net.quamera.customer.basic.android.fragments

import net.quamera.common.base.core.android.fragments.CoreFragment

abstract class BasicFragment : CoreFragment()
