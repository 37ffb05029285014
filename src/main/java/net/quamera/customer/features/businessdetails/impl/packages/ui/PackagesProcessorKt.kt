package net.quamera.customer.features.businessdetails.impl.packages.ui
