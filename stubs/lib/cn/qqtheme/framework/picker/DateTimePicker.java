/*
 * Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework.picker, not served by any registry): a dialog
 * with the platform's date and time pickers, limited to the given date range; "确定" hands the chosen date and time
 * to the listener as zero-padded text (months 1-12, hours 0-23). Only the members the app calls.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final Activity activity;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private CharSequence title;
    private OnYearMonthDayTimePickListener listener;

    /**
     * dateMode and timeMode are ignored in this stub, which always shows a full date and a 24-hour
     * time, unlike AndroidPicker, where the modes choose which columns the picker shows.
     */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
        datePicker = new DatePicker(activity);
        timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setDateRangeStart(int year, int month, int day) {
        datePicker.setMinDate(millis(year, month, day, 0));
    }

    public void setDateRangeEnd(int year, int month, int day) {
        datePicker.setMaxDate(millis(year, month, day, 1) - 1);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        datePicker.updateDate(year, month - 1, day);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        new AlertDialog.Builder(activity).setTitle(title).setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateTimePicked(String.format(Locale.CHINA, "%04d", datePicker.getYear()),
                                two(datePicker.getMonth() + 1), two(datePicker.getDayOfMonth()),
                                two(timePicker.getCurrentHour()), two(timePicker.getCurrentMinute()));
                    }
                }).show();
    }

    private static String two(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    private static long millis(int year, int month, int day, int addDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day + addDays);
        return calendar.getTimeInMillis();
    }
}
