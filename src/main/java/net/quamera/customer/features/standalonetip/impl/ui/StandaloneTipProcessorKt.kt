package net.quamera.customer.features.standalonetip.impl.ui
