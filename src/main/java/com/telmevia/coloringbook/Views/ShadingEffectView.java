/*
 * Paints a rounded rectangle filled with a two-color checkerboard and, when shadowWidth is
 * positive, leaves a white strip of that width on the right and bottom. It can also center a
 * selected-state icon on the rectangle. The constructor reads sizes from XML attributes, takes
 * both colors from ColorScheme for the context and builds the repeating tile shader; onDraw only
 * fills with that paint.
 */
package com.telmevia.coloringbook.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.svg.ColorPair;
import app.svg.ColorScheme;

import util.Analytics;

import twice.kpop.coloring.paint.by.number.R;

public class ShadingEffectView extends View {
    public final Context context;
    /**
     * Decoded with inScaled off, so its pixel size ignores screen density, and it is drawn at that
     * size.
     */
    public final Bitmap selectedBitmap;
    public final RectF bitmapRect;
    public int color1;
    public int color2;
    public int radius;
    public int unitWidth;
    public int shadowWidth;
    public boolean showSelected;
    public Paint shaderPaint;

    public ShadingEffectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        this.showSelected = false;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShadingEffectView, 0, 0);
        this.radius = a.getDimensionPixelOffset(R.styleable.ShadingEffectView_shadingRadius, 0);
        // unitWidth defaults to 24 dp converted to pixels when the attribute is absent.
        this.unitWidth = a.getDimensionPixelOffset(R.styleable.ShadingEffectView_shadingUnitWidth, Analytics.dpToPx(context, 24.0f));
        this.shadowWidth = a.getDimensionPixelOffset(R.styleable.ShadingEffectView_shadingShadowWidth, 0);
        int strokeWidth = a.getDimensionPixelOffset(R.styleable.ShadingEffectView_shadingStrokeWidth, 0);
        int strokeColor = a.getColor(R.styleable.ShadingEffectView_shadingStrokeColor, 0);
        a.getBoolean(R.styleable.ShadingEffectView_shadingShowSelected, false);
        a.recycle();
        ColorPair themeColors = ColorScheme.colorsFor(context);
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        int primaryColor = Color.parseColor(themeColors.firstColor);
        int secondaryColor = Color.parseColor(themeColors.secondColor);
        buildCheckerShader(primaryColor, secondaryColor);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_selected, options);
        this.bitmapRect = new RectF();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Rebuilds the paint and tile from the current unitWidth; a later change to unitWidth or to
     * the colors takes effect only when this runs again.
     */
    public final void buildCheckerShader(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
        this.shaderPaint = new Paint();
        this.shaderPaint.setAntiAlias(true);
        this.shaderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.shaderPaint);
        // The tile is 2 x unitWidth square, so unitWidth 24 gives 48 x 48 with four 24 px cells.
        // RGB_565 has no alpha channel, so translucent colors are stored opaque.
        Bitmap tile = Bitmap.createBitmap(this.unitWidth * 2, this.unitWidth * 2, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(tile);
        // color1 fills the top-left and bottom-right cells and color2 the other two, so REPEAT
        // tiling yields an alternating board.
        this.shaderPaint.setColor(this.color1);
        canvas.drawRect(0.0f, 0.0f, this.unitWidth, this.unitWidth, this.shaderPaint);
        canvas.drawRect(this.unitWidth, this.unitWidth, this.unitWidth * 2, this.unitWidth * 2, this.shaderPaint);
        this.shaderPaint.setColor(this.color2);
        canvas.drawRect(this.unitWidth, 0.0f, this.unitWidth * 2, this.unitWidth, this.shaderPaint);
        canvas.drawRect(0.0f, this.unitWidth, this.unitWidth, this.unitWidth * 2, this.shaderPaint);
        BitmapShader bitmapShader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.shaderPaint.setShader(bitmapShader);
    }

    /**
     * Returns a new array on every call.
     */
    public int[] getColor() {
        return new int[]{this.color1, this.color2};
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The white background is painted only when a shadow strip exists.
        if (this.shadowWidth > 0) {
            canvas.drawColor(Color.WHITE);
        }
        // The rectangle is shrunk by shadowWidth on the right and bottom only.
        canvas.drawRoundRect(0.0f, 0.0f, getWidth() - this.shadowWidth, getHeight() - this.shadowWidth, this.radius, this.radius, this.shaderPaint);
        if (this.showSelected) {
            Bitmap bitmap = this.selectedBitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int left = (getWidth() / 2) - (width / 2);
            int top = (getHeight() / 2) - (height / 2);
            // The bitmap is shifted by half the shadow width so it stays centered on the rectangle
            // rather than on the whole view.
            left -= this.shadowWidth / 2;
            // With a 100 x 100 view, a 40 x 40 bitmap and shadow 10, left goes from 30 to 25,
            // centering the bitmap on the 90 px rectangle.
            top -= this.shadowWidth / 2;
            this.bitmapRect.set(left, top, left + width, top + height);
            canvas.drawBitmap(bitmap, null, this.bitmapRect, null);
        }
    }


    /**
     * None of the setters requests a redraw, so a change shows on the next draw.
     */
    public void setIsShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    /**
     * Takes effect only after buildCheckerShader runs again, since the tile is already built.
     */
    public void setUnitWidth(int unitWidth) {
        this.unitWidth = unitWidth;
    }
}
