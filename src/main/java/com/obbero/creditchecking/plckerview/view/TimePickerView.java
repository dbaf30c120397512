/*
 * Date picker wrapper that keeps one Calendar as its state. setTime seeds it, show opens a
 * DatePickerDialog at that date, and a confirmed pick writes back into the same Calendar before
 * the listener gets the Date. The chosen date therefore carries over to the next show.
 */
package com.obbero.creditchecking.plckerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 应用自己的日期选择器（年月日）：show() 打开系统的 DatePickerDialog，停在设定的时间，
 * 点确定时把选中的日期交给 OnTimeSelectListener
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    /**
     * Starts at the current moment, so show without setTime opens at today.
     */
    private final Calendar time = Calendar.getInstance();
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored; only year, month and day are ever picked.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    /**
     * 日期对话框不循环滚动，此设置不起作用
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 打开日期对话框；下次打开时停在上次选中的日期
     */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The dialog's month is zero-based like Calendar's, so it is set as given. The
                // hour, minute and second keep whatever the Calendar already held.
                time.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelect(time.getTime());
                }
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        // Applied to each new dialog at show time, so setCancelable affects the next show.
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
