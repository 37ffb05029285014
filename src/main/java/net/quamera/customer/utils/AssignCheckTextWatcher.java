/*
 * Abstract after-text watcher that attaches itself to an EditText only while unattached and
 * detaches only while attached, with the flag checked under the instance lock.
 */
package net.quamera.customer.utils;

import android.widget.EditText;

public abstract class AssignCheckTextWatcher extends AfterTextChangedWatcher {
	
	/**
	 * One flag for all inputs: while true, assigning to a second EditText does nothing.
	 */
	private boolean mAssigned;
	
	public void assignTextWatcherToInput(EditText input) {
		synchronized(AssignCheckTextWatcher.this) {
			if (!mAssigned) {
				input.addTextChangedListener(AssignCheckTextWatcher.this);
				mAssigned = true;
			}
		}
	}
	
	public void removeTextWatcherFromInput(EditText input) {
		synchronized(AssignCheckTextWatcher.this) {
			if (mAssigned) {
				input.removeTextChangedListener(AssignCheckTextWatcher.this);
				mAssigned = false;
			}
		}
	}
}
