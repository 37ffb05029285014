/*
 * Extends the AndroidX FileProvider without overriding anything, so every behavior is inherited.
 */
package net.quamera.customer.providers;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
