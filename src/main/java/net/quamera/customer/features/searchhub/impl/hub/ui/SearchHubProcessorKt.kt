package net.quamera.customer.features.searchhub.impl.hub.ui
