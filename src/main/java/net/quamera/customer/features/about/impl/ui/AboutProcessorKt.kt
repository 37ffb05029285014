package net.quamera.customer.features.about.impl.ui
