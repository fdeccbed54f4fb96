/*
 * Stand-in for belka's Android toggle switch (belka.us.androidtoggleswitch.widgets.ToggleSwitch),
 * which is not served here: a row of labels of which one is checked.
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggled(int position, boolean isChecked);
    }

    public int checkedPosition = -1;
    public OnToggleSwitchChangeListener listener;

    /** Labels come from android:entries, or later from setLabels. */
    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            ArrayList<String> labels = new ArrayList<>();
            for (CharSequence entry : entries) {
                labels.add(entry.toString());
            }
            setLabels(labels);
        }
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(16, 8, 16, 8);
            final int position = i;
            label.setOnClickListener(v -> {
                setCheckedTogglePosition(position);
                if (listener != null) {
                    listener.onToggled(position, true);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCheckedTogglePosition(checkedPosition);
    }

    /** Marks the label at position as checked, without calling the listener. */
    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setBackgroundColor(i == position ? 0xFF2E7D32 : 0xFFB0BEC5);
            label.setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
