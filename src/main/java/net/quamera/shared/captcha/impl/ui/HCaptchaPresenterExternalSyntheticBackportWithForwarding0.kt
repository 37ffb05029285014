package net.quamera.shared.captcha.impl.ui
