package net.quamera.customer.features.birthdaydialog.impl.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject
import net.quamera.customer.features.birthdaydialog.impl.data.TimeProvider
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class BirthdayDialogProcessor @Inject constructor(
    private val entryData: BirthdayDialogEntryDataObject,
    private val timeProvider: TimeProvider,
) : Processor<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect, BirthdayDialogState> {

    /**
     * The four streams are merged and run concurrently, so outputs from different intent types
     * have no fixed order between them.
     */
    override fun process(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> = merge(
        startScreen(intents),
        backClick(intents),
        pickerSelection(intents, state),
        saveClick(intents, state),
    )

    // Selections that would move the birth date into the future are dropped.
    private fun pickerSelection(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> = merge(
        intents
            .filterIsInstance<BirthdayDialogIntent.DaySelectorSelect>()
            .mapNotNull { intent ->
                val birthDayState = state.value.birthDayState
                // The candidate picker is only computed here. The check combines its value with
                // the other two pickers as they stand in the current state.
                val picker = birthDayState.day.changeSelection(intent.item)
                if (timeProvider.isInFuture(
                        day = picker.item.value,
                        month = birthDayState.month.item.value,
                        year = birthDayState.year.item.value,
                    )
                ) {
                    // mapNotNull drops this, so no result is emitted and the stored day selection
                    // stays as it was.
                    null
                } else {
                    // The result carries both the new picker and the selected index.
                    result(BirthdayDialogResult.DaySelectorChangeState(picker, intent.item.index))
                }
            },

        intents
            .filterIsInstance<BirthdayDialogIntent.MonthSelectorSelect>()
            .mapNotNull { intent ->
                val birthDayState = state.value.birthDayState
                val picker = birthDayState.month.changeSelection(intent.item)
                if (timeProvider.isInFuture(
                        day = birthDayState.day.item.value,
                        month = picker.item.value,
                        year = birthDayState.year.item.value,
                    )
                ) {
                    // A month that would put the date in the future is dropped, and the month
                    // picker state stays as it was.
                    null
                } else {
                    result(BirthdayDialogResult.MonthSelectorChangeState(picker, intent.item.index))
                }
            },

        intents
            .filterIsInstance<BirthdayDialogIntent.YearSelectorSelect>()
            .mapNotNull { intent ->
                val birthDayState = state.value.birthDayState
                val picker = birthDayState.year.changeSelection(intent.item)
                if (timeProvider.isInFuture(
                        day = birthDayState.day.item.value,
                        month = birthDayState.month.item.value,
                        year = picker.item.value,
                    )
                ) {
                    // A year that would put the date in the future is dropped, and the year picker
                    // state stays as it was.
                    null
                } else {
                    result(BirthdayDialogResult.YearSelectorChangeState(picker, intent.item.index))
                }
            },
    )

    private fun startScreen(intents: Flow<BirthdayDialogIntent>): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.StartScreen>().map {
            // Every StartScreen intent resets all three pickers to the entry data and discards
            // earlier selections.
            result(
                BirthdayDialogResult.ChangeBirthDayState(
                    BirthDayState(
                        day = entryData.day,
                        month = entryData.month,
                        year = entryData.year,
                    )
                )
            )
        }

    private fun backClick(intents: Flow<BirthdayDialogIntent>): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.BackClick>().flatMapFirst {
            flow {
                emit(BirthdayDialogSideEffect.NavigateBack.sideEffect())
            }
        }

    private fun saveClick(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.SaveClick>().flatMapFirst {
            flow {
                // state.value is read at click time, so only selections that passed the future
                // check are returned.
                emit(BirthdayDialogSideEffect.FinishWithResult(state.value.birthDayState).sideEffect())
            }
        }
}
