package net.quamera.customer.features.businessdetails.impl.reviews.ui
