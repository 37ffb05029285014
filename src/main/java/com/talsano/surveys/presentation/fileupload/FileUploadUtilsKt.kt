package com.talsano.surveys.presentation.fileupload
