/*
 * Receives a date from the platform date picker, stores it in the shared state and asks the EPG
 * view model to load that date as an ISO string.
 */
package com.alsario.phone.presentation.screens.livetv

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DatePickerListener(
    private val viewModel: EPGViewModel,
    private val selectedDateState: MutableState<LocalDate>) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int) {

        // The picker's month is zero-based, so month 0 becomes January.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        selectedDateState.value = date
        // Reads back the state it just wrote, so the yyyy-MM-dd string always matches the date the
        // UI holds.
        viewModel.selectDate(selectedDateState.value.format(DateTimeFormatter.ISO_LOCAL_DATE))
    } }
