package net.quamera.customer.features.customforms.impl.ui.popup
