/*
 * Drives the camera screen's settings controls. Each test checks the effect on the script view at
 * once, then starts a second instance to see what was stored and read back. The settings covered
 * are text size, background shade and colour, pre-timer, mirror, auto-stop, font, text colour and
 * grid.
 */
package com.example.telepromter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.telepromter.utils.GridLinesLayout.GridMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vksoft.telepromter.video.captions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityCameraBinding;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    /**
     * Reads the colour of the script area's background. That background must be a ColorDrawable,
     * or the cast fails.
     */
    static int background(ActivityCameraBinding b) {
        return ((ColorDrawable) b.slideShowScroll.getBackground()).getColor();
    }

    @Test
    public void settingsApplyAndAreKeptAcrossStarts() {
        CameraActivity a = CameraTestSupport.start();
        ActivityCameraBinding b = a.binding;
        assertEquals("10px", b.vFontSize.getText().toString());

        b.seekBarTextSize.setProgress(14);
        // Progress 14 shows as 24px, and the TextView takes 24 as its size in pixels.
        assertEquals("24px", b.vFontSize.getText().toString());
        assertEquals(24f, b.textScrolling.getTextSize(), 0.01f);
        b.seekBarTransparency.setProgress(128);
        // Transparency progress 128 shows as 0.5 and is used as the background's alpha.
        assertEquals("0.5", b.vTransparency.getText().toString());
        assertEquals(Color.argb(128, 0, 0, 0), background(b));
        b.backgroundSwitch.getChildAt(1).performClick();
        // Picking the second background option turns black into white and keeps the alpha at 128.
        assertEquals(Color.argb(128, 255, 255, 255), background(b));
        b.preTimerSwitch.getChildAt(2).performClick();
        // Pre-timer position 2 is stored as the string "10", not as an int.
        assertEquals("10", a.prefs.getString("pref_pretimertime"));
        b.mirrorSwitch.getChildAt(0).performClick();
        assertEquals(-1f, b.textScrolling.getScaleX(), 0f);
        b.autoRecordStopSwitch.performClick();

        // A new start reads them back, except the mirror, which every start resets.
        b = CameraTestSupport.start().binding;
        assertEquals(14, b.seekBarTextSize.getProgress());
        assertEquals(24f, b.textScrolling.getTextSize(), 0.01f);
        assertEquals(Color.argb(128, 255, 255, 255), background(b));
        assertEquals(1, b.backgroundSwitch.checkedPosition);
        assertEquals(2, b.preTimerSwitch.checkedPosition);
        assertTrue(b.autoRecordStopSwitch.isChecked());
        // scaleX is back at 1 and position 1 is selected: every start returns to the unmirrored
        // choice, whatever was picked before.
        assertEquals(1f, b.textScrolling.getScaleX(), 0f);
        assertEquals(1, b.mirrorSwitch.checkedPosition);
    }

    @Test
    public void fontSheetRowSetsTheScriptFont() {
        CameraActivity a = CameraTestSupport.start();
        a.binding.rlFont.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        // RecyclerView lays out its rows only when the main looper runs. Without this idle,
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle();
        // On a fresh start the tick sits on row 0.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.right_tik).getVisibility());

        // Tapping a row stores its position as pref_fonttype, closes the sheet, and sets both the
        // label and the typeface.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertFalse(sheet.isShowing());
        assertEquals(5, a.prefs.getInt("pref_fonttype"));
        assertEquals("Poppins Bold", a.binding.fontStyleText.getText().toString());
        assertSame(ResourcesCompat.getFont(a, R.font.poppins_bold),
                a.binding.textScrolling.getTypeface());

        // Each style has its own font: Lobster's row gives Lobster.
        a.binding.rlFont.performClick();
        // The list is taken from the latest dialog, the one this second tap showed.
        list = ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerview);
        // Row 11 may lie below the first screenful. Scrolling to it and then idling lays it out,
        // so it has a view holder.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertSame(ResourcesCompat.getFont(a, R.font.lobster_regular),
                a.binding.textScrolling.getTypeface());
    }

    @Test
    public void pickedColourColoursTheScriptAndIsKept() {
        CameraActivity a = CameraTestSupport.start();
        assertEquals(Color.WHITE, a.binding.textScrolling.getCurrentTextColor());
        a.binding.rlTextColor.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        GridLayout swatches = (GridLayout) shadowOf(picker).getView();
        // The picker's content view is a GridLayout with 12 columns, and the test clicks its
        // children as swatches.
        assertEquals(12, swatches.getColumnCount());

        swatches.getChildAt(2).performClick();
        // The positive button confirms the swatch. The idle then runs any work posted to the main
        // looper before the checks.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFF44336, a.prefs.getInt("pref_textcolor"));
        assertEquals(0xFFF44336, a.binding.textScrolling.getCurrentTextColor());
        // The chosen colour is kept across a new start.
        assertEquals(0xFFF44336,
                CameraTestSupport.start().binding.textScrolling.getCurrentTextColor());
    }

    @Test
    public void gridLabelsPickTheGridAndItIsKept() {
        ActivityCameraBinding b = CameraTestSupport.start().binding;
        // Labels map by position: 0 is OFF, 1 is 3x3 and 2 is 4x4. A fresh start begins at OFF.
        assertEquals(GridMode.OFF, b.gridLines.gridMode);
        b.gridSwitch.getChildAt(2).performClick();
        assertEquals(GridMode.DRAW_4X4, b.gridLines.gridMode);
        b.gridSwitch.getChildAt(0).performClick();
        assertEquals(GridMode.OFF, b.gridLines.gridMode);
        b.gridSwitch.getChildAt(1).performClick();
        assertEquals(GridMode.DRAW_3X3, b.gridLines.gridMode);

        b = CameraTestSupport.start().binding;
        // The last choice, 3x3, survives a new start in both the overlay and the selected label.
        assertEquals(GridMode.DRAW_3X3, b.gridLines.gridMode);
        assertEquals(1, b.gridSwitch.checkedPosition);
    }
}
