/*
 * Test fake whose invoke returns its own public MutableStateFlow, so setting flow.value pushes a
 * new gender to every collector.
 */
package net.quamera.customer.customer.api.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.customer.api.model.Gender

class FakeGetGenderUseCase(gender: Gender? = null) : GetGenderUseCase {

    val flow = MutableStateFlow(gender)

    override fun invoke() = flow
}
