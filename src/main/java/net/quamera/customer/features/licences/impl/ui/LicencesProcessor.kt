package net.quamera.customer.features.licences.impl.ui
