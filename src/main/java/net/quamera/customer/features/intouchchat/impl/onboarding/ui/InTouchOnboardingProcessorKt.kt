package net.quamera.customer.features.intouchchat.impl.onboarding.ui
