package net.quamera.customer.features.businessdetails.impl.giftcards.ui
