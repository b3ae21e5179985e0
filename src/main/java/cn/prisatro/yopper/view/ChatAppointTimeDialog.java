/*
 * Dialog for picking an appointment time with three text fields. Callers prefill the fields
 * through the setInit methods and register an OnTimeListener. The OK button splits the date field
 * into year, month and day and passes them on with the hour and minute, all as trimmed strings.
 */
package cn.prisatro.yopper.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.prisatro.yopper.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择约会时间: 日期 (年-月-日)、时、分
 */
public class ChatAppointTimeDialog extends Dialog {
    private final EditText dateEt, hourEt, minEt;
    private OnTimeListener listener;

    public interface OnTimeListener {
        void onClick(String year, String month, String day, String hour, String min);
    }

    public ChatAppointTimeDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.chat_appoint_time_dialog);
        dateEt = (EditText) findViewById(R.id.chat_appoint_time_date_et);
        hourEt = (EditText) findViewById(R.id.chat_appoint_time_hour_et);
        minEt = (EditText) findViewById(R.id.chat_appoint_time_min_et);
        findViewById(R.id.chat_appoint_time_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a date with exactly three dash-separated parts reaches the listener, and
                // the parts are not checked as numbers. Anything else is dropped, and the dialog
                // closes either way.
                String[] date = dateEt.getText().toString().trim().split("-");
                if (date.length == 3 && listener != null) {
                    listener.onClick(date[0], date[1], date[2], hourEt.getText().toString().trim(), minEt.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    /** @param date 如 "06月01日  星期一" (今年, 已过则为明年) */
    public void setInitDate(String date) {
        // Uses the first month-and-day pair found; text without one leaves the field unchanged.
        Matcher m = Pattern.compile("(\\d+)月(\\d+)日").matcher(date);
        if (m.find()) {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR), month = Integer.parseInt(m.group(1));
            // Compares only the month, not the day. In June, "05月20日" moves to next year while
            // "06月01日" stays this year. The digits are copied as written, so "06月01日" gives
            // year-06-01.
            if (month < now.get(Calendar.MONTH) + 1) {
                year++;
            }
            dateEt.setText(year + "-" + m.group(1) + "-" + m.group(2));
        }
    }

    public void setInitHour(String hour) {
        hourEt.setText(hour);
    }

    public void setInitMin(String min) {
        minEt.setText(min);
    }

    public void setTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }
}
