package net.quamera.customer.features.explore.impl.sort.ui
