/*
 * Forwards only page selections to the given callback and ignores scroll events.
 */
package net.quamera.customer.utils

import androidx.viewpager.widget.ViewPager

class OnPageSelectedListener(val onPageSelectedCallback: (position: Int) -> Unit) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        onPageSelectedCallback(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
