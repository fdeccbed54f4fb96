/*
 * Lists the selectable font styles and maps each one to a bundled font resource id through
 * getFontResource. getAllValues hands out every style in declaration order, so the order of
 * constants here is the order callers receive.
 */
package com.example.telepromter.utils;

import com.vksoft.telepromter.video.captions.R;

public enum FontStyle {
    Roboto_Light,
    Roboto_Regular,
    Roboto_Bold,
    Poppins_Light,
    Poppins_Regular,
    Poppins_Bold,
    RedHotMono_Light,
    RedHotMono_Regular,
    RedHotMono_Bold,
    Hurricane,
    Bebasneue,
    Lobster,
    Smokum,
    Pacifico,
    Amaticsc_Regular,
    Amaticsc_Bold,
        PlayFaiDiaplay_Light,
        PlayFaiDiaplay_regular,
        PlayFaiDiaplay_bold;


    /**
     * values() returns a new array on each call, so a caller can change it without affecting the
     * enum.
     */
    public static FontStyle[] getAllValues(){
    return FontStyle.values();
}
    /**
     * Maps each style to its own font resource; any unmatched style gets roboto_regular. A null
     * argument throws NullPointerException at the switch.
     */
    public static int getFontResource(FontStyle fontStyle) {
        switch (fontStyle) {

            case Roboto_Light:
                return R.font.roboto_light;
            case Roboto_Regular:
                return R.font.roboto_regular;
            case Roboto_Bold:
                return R.font.roboto_bold;
            case Poppins_Light:
                return R.font.poppins_light;
            case Poppins_Regular:
                return R.font.poppins_regular;
            case Poppins_Bold:
                return R.font.poppins_bold;
            case RedHotMono_Light:
                return R.font.redhatmono_light;
            case RedHotMono_Regular:
                return R.font.redhatmono_regular;
            case RedHotMono_Bold:
                return R.font.redhatmono_bold;
            case Hurricane:
                return R.font.hurricane_regular;
            case Bebasneue:
                return R.font.bebasneue_regular;
            case Lobster:
                return R.font.lobster_regular;
                case Smokum:
                return R.font.smokum_regular;
            case Pacifico:
                return R.font.pacifico_regular;
            case Amaticsc_Regular:
                return R.font.amaticsc_regular;
            case Amaticsc_Bold:
                return R.font.amaticsc_bold;

                case PlayFaiDiaplay_Light:
                    return R.font.playfairdisplay_light;
                case PlayFaiDiaplay_regular:
                    return R.font.playfairdisplay_regular;
                case PlayFaiDiaplay_bold:
                    return R.font.playfairdisplay_bold;
            // Every constant has its own case, so this branch is reached only by a constant added
            // later without one.
            default:
                return R.font.roboto_regular;
        }
    }
}
