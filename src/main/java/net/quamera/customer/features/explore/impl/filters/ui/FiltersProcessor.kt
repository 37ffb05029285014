package net.quamera.customer.features.explore.impl.filters.ui
