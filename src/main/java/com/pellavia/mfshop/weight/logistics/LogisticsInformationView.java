/*
 * Builds one vertical row per LogisticsData when the list is set, each row a text view over a time
 * view. dispatchDraw then draws the timeline over the children's positions. linkPhones turns
 * number-shaped runs in the text into ClickableSpans that report the matched number. The listener
 * is read at click time, so it can be set before or after the list.
 */
package com.pellavia.mfshop.weight.logistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logistics timeline: one row per trace in the order given (newest first, marked red), joined by a
 * line with a dot per row. Phone numbers inside a trace can be tapped.
 */
public class LogisticsInformationView extends LinearLayout {
    /**
     * Matches three shapes: 11 digits beginning with 1 and then 3 to 9; a 0-led code of 3 or 4
     * digits with an optional dash and 7 or 8 digits; or 400 with optional dashes in 3-3-4 groups.
     * The lookarounds reject a match inside a longer run of digits, so "913812345678" gives no
     * match.
     */
    private static final Pattern PHONE = Pattern.compile(
            "(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4})(?!\\d)");
    private static final int COLOR_NEWEST = Color.parseColor("#E93B3D");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TIME = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPhoneClickListener mOnPhoneClickListener;

    public LogisticsInformationView(Context context) {
        this(context, null);
    }

    public LogisticsInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnPhoneClickListener(OnPhoneClickListener listener) {
        mOnPhoneClickListener = listener;
    }

    public void setLogisticsDataList(List<LogisticsData> list) {
        // Clears the earlier rows, so each call replaces the list rather than appending to it; a
        // null list throws at size().
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            LogisticsData data = list.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            // The 36 dp left padding leaves room for the timeline drawn at x = 18 dp.
            row.setPadding(dp(36), dp(10), dp(12), dp(10));

            TextView context = new TextView(getContext());
            context.setTextSize(14);
            // Row 0 is treated as the newest trace and colours both its text and its time red.
            context.setTextColor(i == 0 ? COLOR_NEWEST : COLOR_TEXT);
            // A null text becomes empty, so the SpannableString and matcher always get a string.
            context.setText(linkPhones(data.getContext() == null ? "" : data.getContext()));
            // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive
            // taps.
            context.setMovementMethod(LinkMovementMethod.getInstance());
            row.addView(context);

            TextView time = new TextView(getContext());
            time.setTextSize(12);
            time.setTextColor(i == 0 ? COLOR_NEWEST : COLOR_TIME);
            time.setText(data.getTime());
            time.setPadding(0, dp(4), 0, 0);
            row.addView(time);

            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private CharSequence linkPhones(String text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = PHONE.matcher(text);
        while (matcher.find()) {
            // Each span captures its own number, so several numbers in one trace each report
            // themselves.
            final String number = matcher.group(1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnPhoneClickListener != null) mOnPhoneClickListener.onPhoneClick(number);
                }
            }, matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Draws the line and the dots beside the rows.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line and dots are painted over them.
        super.dispatchDraw(canvas);
        float x = dp(18);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View row = getChildAt(i);
            // Each dot sits 18 dp below its row's top. The line runs from this dot to the next
            // row's dot, so the last row has no line below it.
            float y = row.getTop() + dp(18);
            if (i < count - 1) {
                paint.setColor(COLOR_LINE);
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(x, y, x, getChildAt(i + 1).getTop() + dp(18), paint);
            }
            paint.setColor(i == 0 ? COLOR_NEWEST : COLOR_LINE);
            // The newest dot is red with a 6 dp radius; the others are grey at 4 dp.
            canvas.drawCircle(x, y, i == 0 ? dp(6) : dp(4), paint);
        }
    }

    private int dp(float value) {
        // The int cast drops the fraction; for example, 18 dp at density 1.5 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(String phoneNumber);
    }
}
