/*
 * A TypefaceSpan built with no family name. Its draw-state and measure-state updates both pass the
 * text paint to one static helper, applyTypefaceStyle, which first reads the paint's current
 * typeface and that typeface's style.
 */
package com.telmevia.coloringbook.tools;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    protected CustomTypefaceSpan() {
        super((String) null);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyTypefaceStyle(textPaint);
        throw null;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyTypefaceStyle(textPaint);
        throw null;
    }

    public static void applyTypefaceStyle(Paint paint) {
        Typeface oldStyle = paint.getTypeface();
        if (oldStyle != null) {
            oldStyle.getStyle();
        }
        throw null;
    }

}
