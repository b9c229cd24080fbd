/*
 * Applies one Typeface, loaded from an assets font the first time any instance is built, to every
 * instance. Later instances reuse the cached object instead of reading the asset again.
 */
package com.solvira.Sajdah.Recitation.mp3.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * TextView that shows its text in the app's font from assets, which has the Arabic glyphs
 */

public class CustomFont extends TextView {

    /**
     * The path is relative to the assets folder. createFromAsset throws if the file is not there.
     */
    private static final String FONT_PATH = "fonts/DejaVuSans.ttf";

    // Loaded once and shared by every row
    private static Typeface typeface;

    public CustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        }
        setTypeface(typeface);
    }
}
