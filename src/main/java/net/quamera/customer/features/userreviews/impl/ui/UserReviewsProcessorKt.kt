package net.quamera.customer.features.userreviews.impl.ui
