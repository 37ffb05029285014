/*
 * The store is started from a fresh instance of this field-less state type.
 */
package net.quamera.customer.features.standalonetip.impl.ui

class StandaloneTipState
