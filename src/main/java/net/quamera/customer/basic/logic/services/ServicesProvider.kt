package net.quamera.customer.basic.logic.services

/**
 * Hands out the app's services; the Application implements it (see asServicesProvider).
 */
interface ServicesProvider {
    fun provideLoginService(): LoginService
    fun provideRecurringDialogService(): RecurringDialogService
    fun provideAppRestartService(): AppRestartService
    fun provideHintDialogService(): HintDialogService
    fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService
}
