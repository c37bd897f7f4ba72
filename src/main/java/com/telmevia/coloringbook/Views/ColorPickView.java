/*
 * Draws a brush-color circle, sized to leave room for a selection ring, plus either a thin ring
 * for very light colors or a selection ring while selection is shown. setBrushColor sets the fill,
 * decides whether the color counts as light, and derives the selection ring color from it.
 * onMeasure sets the circle radius, and startSelectedAnimation and stopSelectedAnimation switch
 * the selection ring on and off. Each drawing pass reuses the one Paint, resetting style, color
 * and stroke width before every circle.
 */
package com.telmevia.coloringbook.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import anim.SelectionAnimatorUpdateListener;

import util.ColorUtils;

import twice.kpop.coloring.paint.by.number.R;

public class ColorPickView extends View {
    /**
     * True while the selection ring is drawn; it also hides the light-color ring. Set by
     * startSelectedAnimation and the animator's start callback, and cleared only by
     * stopSelectedAnimation.
     */
    public boolean isAnimatingSelection;
    public final Paint paint;
    public ValueAnimator selectionAnimator;
    public final float selectedBorderWidth;
    public final float lightColorBorderWidth;
    public int brushColor;
    public final int lightBorderColor;
    public int selectedBorderColor;
    public float radius;
    public boolean isLightColor;
    /**
     * Stroke width of the selection ring in onDraw; set to the full selectedBorderWidth whenever a
     * selection starts.
     */
    public float animatedBorderWidth;

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        isLightColor = false;
        this.isAnimatingSelection = false;
        this.lightBorderColor = -1447447;
        this.selectedBorderColor = 520093696;
        this.selectedBorderWidth = context.getResources().getDimension(R.dimen.paint_color_item_selected_border_width);
        this.lightColorBorderWidth = context.getResources().getDimension(R.dimen.paint_color_item_light_color_border_width);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public final void startSelectedAnimation() {
        // Cancels any running animator first so only one animator is tied to the ring at a time.
        if (this.selectionAnimator != null) {
            this.selectionAnimator.cancel();
        }
        this.animatedBorderWidth = this.selectedBorderWidth;
        this.isAnimatingSelection = true;
        // The animator runs from 0 to selectedBorderWidth over 256 ms, and its update listener is
        // handed this view.
        this.selectionAnimator = ValueAnimator.ofFloat(0.0f, this.selectedBorderWidth);
        this.selectionAnimator.addUpdateListener(new SelectionAnimatorUpdateListener(this));
        this.selectionAnimator.addListener(new SelectionAnimatorListener());
        this.selectionAnimator.setDuration(256);
        this.selectionAnimator.start();
        invalidate();
    }

    public final void stopSelectedAnimation() {
        if (this.selectionAnimator != null) {
            this.selectionAnimator.cancel();
        }
        // animatedBorderWidth is left as is; the ring simply stops being drawn.
        this.isAnimatingSelection = false;
        invalidate();
    }

    public int getBrushSelectedBorderColor() {
        return this.selectedBorderColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.brushColor);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.radius, this.paint);
        // The light-color ring is drawn only when no selection ring is shown, so the two never
        // overlap.
        if (!this.isAnimatingSelection && this.isLightColor) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.lightBorderColor);
            this.paint.setStrokeWidth(this.lightColorBorderWidth);
            // The stroke is centered on radius + width/2, so its inner edge meets the fill: a
            // width of 4 at radius 34 is drawn at 36 and covers 34 to 38.
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.radius + (this.lightColorBorderWidth / 2.0f), this.paint);
        }
        if (this.isAnimatingSelection) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.selectedBorderColor);
            this.paint.setStrokeWidth(this.animatedBorderWidth);
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, this.radius + (this.animatedBorderWidth / 2.0f), this.paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Leaves room for a full selection ring on each side: a 100 x 80 view with a 6 px border
        // gives (80 - 12) / 2 = 34. Views too small for that get radius 0.
        this.radius = ((Math.min(getMeasuredWidth(), getMeasuredHeight()) - (this.selectedBorderWidth * 2.0f)) / 2.0f);
        if (this.radius < 0.0f) {
            this.radius = 0.0f;
        }
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
        // A luminance of 220 or more marks the color as light, which turns on the light-color ring
        // in onDraw.
        this.isLightColor = ColorUtils.luminance(brushColor) >= 220.0d;
        // A luminance of 170 or more picks the first overlay color and anything darker picks the
        // second. The choice feeds the blend below.
        int alphaColor = ColorUtils.luminance(brushColor) >= 170.0d ? 520093696 : Integer.MAX_VALUE;
        int red = Color.red(brushColor);
        int green = Color.green(brushColor);
        int blue = Color.blue(brushColor);
        int alphaRed = Color.red(alphaColor);
        int alphaGreen = Color.green(alphaColor);
        int alphaBlue = Color.blue(alphaColor);
        // Overlay alpha normalised to 0..1. The result has no alpha of its own, since Color.rgb
        // always builds an opaque color.
        float alpha = Color.alpha(alphaColor) / 255.0f;
        // Blend the translucent overlay color over the brush color
        this.selectedBorderColor = Color.rgb((int) ((alphaRed * alpha) + (red * (1.0f - alpha))), (int) ((alphaGreen * alpha) + (green * (1.0f - alpha))), (int) ((alphaBlue * alpha) + (blue * (1.0f - alpha))));
        invalidate();
    }

    public void setOnSelectedAnimationEndListener(OnSelectedAnimationEndListener listener) {
    }


    public interface  OnSelectedAnimationEndListener {
    }

    /**
     * Only the start and end callbacks act. End drops the animator reference, and cancel() also
     * reaches onAnimationEnd, so cancelling clears it too. The selection flag stays set after the
     * animation finishes, which keeps the ring on screen.
     */
    public final class SelectionAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public final void onAnimationStart(Animator animator) {
            ColorPickView.this.isAnimatingSelection = true;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            ColorPickView.this.selectionAnimator = null;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
        }
    }
}
