package net.quamera.customer.features.explore.impl.ui
