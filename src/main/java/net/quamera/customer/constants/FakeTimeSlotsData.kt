package net.quamera.customer.constants

import net.quamera.customer.lib.data.Hour

object FakeTimeSlotsData {
    // Fixed sets of sample time slots; one set is picked at random.
    private val fakeSlots = listOf(
        listOf("16:30", "17:00").asHours(),
        listOf("09:00", "09:30", "11:30", "13:00").asHours(),
        listOf("09:00", "09:30", "14:30").asHours(),
    )

    /**
     * Returns one whole sample set. The pool is never empty, so random() cannot throw.
     */
    fun getRandomSlots(): List<Hour> {
        return fakeSlots.random()
    }
}
