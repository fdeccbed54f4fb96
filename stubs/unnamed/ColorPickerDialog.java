/*
 * Stand-in for the colour picker library's dialog builder (the library is not served here): a
 * dialog of colour swatches in `columns` columns; tapping a swatch picks it, OK hands it on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerDialog {

    public static final Integer[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800};

    public final Activity activity;
    public String title, positiveText, negativeText;
    /** Every style shows the same swatch grid here. */
    public ColorPickerStyle.Style style;
    public int columns = 1;
    public ColorPickerCallback callback;
    public DialogInterface.OnClickListener negativeListener;
    public int pickedColor = COLORS[0];

    public ColorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public static ColorPickerDialog create(Activity activity) {
        return new ColorPickerDialog(activity);
    }

    public ColorPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialog setStyle(ColorPickerStyle.Style style) {
        this.style = style;
        return this;
    }

    public ColorPickerDialog setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPickerDialog setPositiveButton(String text, ColorPickerCallback callback) {
        positiveText = text;
        this.callback = callback;
        return this;
    }

    public ColorPickerDialog setNegativeButton(String text,
                                               DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The picked swatch shows in full; the others are dimmed. */
    public AlertDialog build() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        for (Integer color : COLORS) {
            View swatch = new View(activity);
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setStroke(2, Color.GRAY);
            swatch.setBackground(background);
            swatch.setAlpha(color == pickedColor ? 1f : 0.4f);
            swatch.setOnClickListener(v -> {
                pickedColor = color;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    grid.getChildAt(i).setAlpha(grid.getChildAt(i) == v ? 1f : 0.4f);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            grid.addView(swatch, params);
        }
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(grid)
                .setPositiveButton(positiveText,
                        (d, w) -> callback.onColorSelected(d, pickedColor, COLORS))
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
