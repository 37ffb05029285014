package net.quamera.customer.features.booksyclub.impl.ui
