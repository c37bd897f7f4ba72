/*
 * Draws its text twice each frame: first as a stroke in the outline color with no shadow, then as
 * a fill in the fill color with the configured shadow, which gives outlined text. fillColor tracks
 * the public setTextColor, while onDraw and onMeasure switch colors through super.setTextColor so
 * that stored value stays intact. Outline and shadow values come from XML attributes and the
 * outline setters.
 */
package com.telmevia.coloringbook.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import twice.kpop.coloring.paint.by.number.R;

public class TextViewOutline extends AppCompatTextView {
    public int fillColor;
    public int outlineColor;
    public int outlineSize;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    /**
     * Outline size and color default to 0, and fillColor to the color TextView already applied.
     * Shadow values are read only when at least one shadow attribute is present, and any missing
     * one then falls back to 0.
     */
    private void setAttributes(AttributeSet attrs) {
        outlineSize = 0;
        outlineColor = 0;
        fillColor = getCurrentTextColor();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewOutline);
            if (a.hasValue(R.styleable.TextViewOutline_outlineSize)) {
                // The dimension is truncated to whole pixels.
                outlineSize = (int) a.getDimension(R.styleable.TextViewOutline_outlineSize, 0.0f);
            }
            if (a.hasValue(R.styleable.TextViewOutline_outlineColor)) {
                outlineColor = a.getColor(R.styleable.TextViewOutline_outlineColor, 0);
            }
            if (a.hasValue(R.styleable.TextViewOutline_android_shadowRadius) || a.hasValue(R.styleable.TextViewOutline_android_shadowDx)
                    || a.hasValue(R.styleable.TextViewOutline_android_shadowDy) || a.hasValue(R.styleable.TextViewOutline_android_shadowColor)) {
                shadowRadius = a.getFloat(R.styleable.TextViewOutline_android_shadowRadius, 0.0f);
                shadowDx = a.getFloat(R.styleable.TextViewOutline_android_shadowDx, 0.0f);
                shadowDy = a.getFloat(R.styleable.TextViewOutline_android_shadowDy, 0.0f);
                shadowColor = a.getColor(R.styleable.TextViewOutline_android_shadowColor, 0);
            }
            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint textPaint = getPaint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(outlineSize);
        super.setTextColor(outlineColor);
        // The shadow is cleared for the outline pass, so only the fill pass casts one.
        super.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        super.onDraw(canvas);
        // The fill pass restores fill style, width 0, fillColor and the shadow. Order matters: the
        // fill drawn second covers the inner half of the stroke, leaving its outer half as the
        // outline.
        textPaint = getPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0.0f);
        super.setTextColor(fillColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the same stroke state as the outline pass.
        Paint textPaint = getPaint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(outlineSize);
        super.setTextColor(outlineColor);
        super.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        fillColor = color;
    }

    /**
     * Neither outline setter requests a redraw or relayout; the new value shows on the next draw.
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public void setOutlineSize(int width) {
        outlineSize = width;
    }
}
