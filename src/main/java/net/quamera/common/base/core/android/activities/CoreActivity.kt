/*
 * Abstract AppCompatActivity whose subclasses must supply showing and hiding a progress dialog.
 */
package net.quamera.common.base.core.android.activities

import androidx.appcompat.app.AppCompatActivity

abstract class CoreActivity : AppCompatActivity() {

    abstract fun showProgressDialog()
    abstract fun hideProgressDialog()
}
