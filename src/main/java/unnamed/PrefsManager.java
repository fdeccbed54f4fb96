/*
 * Keeps all settings in one private preferences file named "teleprompter", shared by every
 * instance. Each getter returns a fixed default for a missing key, and each put writes one key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings in SharedPreferences; a missing int reads 0, string null, boolean false. */
public class PrefsManager {

    private final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("teleprompter", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the new value straight away.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing string reads null, so callers must allow for it.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
