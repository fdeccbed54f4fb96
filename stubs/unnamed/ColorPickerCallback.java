/* Stand-in for the colour picker library's OK callback (the library is not served here). */
package unnamed;

import android.content.DialogInterface;

public interface ColorPickerCallback {
    void onColorSelected(DialogInterface dialog, int color, Integer[] allColors);
}
