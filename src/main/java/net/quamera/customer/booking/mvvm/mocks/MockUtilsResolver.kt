/*
 * Utils resolver that returns the services passed to its constructor. Each service defaults to its
 * mock version, so a caller replaces only the ones it needs. Provider methods return the stored
 * instance, so repeated calls share the same object and any state it holds. The restart and
 * calendar-reminder methods do nothing.
 */
package net.quamera.customer.booking.mvvm.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockUtilsResolver
import net.quamera.customer.basic.logic.services.HintDialogService
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.services.PoliciesAndSafetyDialogService
import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.booking.base.resolvers.UtilsResolver
import net.quamera.customer.features.intouchchat.api.testfixtures.FakeInTouchRepository

/**
 * The login service is typed as MockLoginService, not LoginService, so only that mock or a
 * subclass of it can be injected.
 */
open class MockUtilsResolver(
    private val loginService: MockLoginService = MockLoginService(),
    private val recurringDialogService: RecurringDialogService = MockRecurringDialogService(),
    private val hintDialogService: HintDialogService = MockHintDialogService(),
    private val policiesAndSafetyDialogService: PoliciesAndSafetyDialogService = MockPoliciesAndSafetyDialogService(),
) : BasicMockUtilsResolver(), UtilsResolver {

    override fun provideLoginService(): LoginService = loginService

    override fun provideRecurringDialogService(): RecurringDialogService =
        recurringDialogService

    override fun provideHintDialogService(): HintDialogService = hintDialogService

    /**
     * This method has no override keyword, so it is reachable only through this class type and not
     * through UtilsResolver.
     */
    fun providePoliciesAndSafetyDialogService(): PoliciesAndSafetyDialogService =
        policiesAndSafetyDialogService

    override fun requestSoftRestart() {
    }

    /**
     * Created once for each resolver instance at construction, even though it is declared after
     * the functions.
     */
    val inTouchRepository = FakeInTouchRepository()

    /**
     * Returns Unit straight away and adds nothing to any calendar.
     */
    override fun addCalendarReminder(appointment: ScheduledAppointment) = Unit
}
