package com.pellavia.mfshop.weight.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker preset to a date in "yyyy年MM月dd日" form (today when the text is no such date).
 */
public class SelectDateDialog extends DatePickerDialog {

    public SelectDateDialog(Context context, OnDateSetListener listener, String date) {
        this(context, listener, toCalendar(date));
    }

    private SelectDateDialog(Context context, OnDateSetListener listener, Calendar calendar) {
        super(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar toCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // not a date: stays on today
        }
        return calendar;
    }
}
