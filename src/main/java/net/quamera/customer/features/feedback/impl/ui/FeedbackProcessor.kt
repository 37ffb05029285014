package net.quamera.customer.features.feedback.impl.ui
