/*
 * Shows an SvgDrawable that the user pans with one finger, pinch-zooms with two and taps to fill.
 * onDraw fits the image to the view once and saves that matrix as initialMatrix. onTouch passes
 * multi-pointer events to the ScaleGestureDetector, whose onScale callbacks zoom; it pans on
 * single-pointer moves and, on a tap, maps the touch into image coordinates for fillAt. touchMode
 * and isTap, shared by onTouch and the scale callbacks, tell a tap from a drag or pinch. A pinch
 * that ends below scale 0.2 animates back to initialMatrix.
 */
package com.telmevia.coloringbook.Views;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import listener.AutoPlayListener;
import listener.ImageScaleListener;
import listeners.HintListener;

import app.svg.SvgDrawable;
import app.svg.SvgLoader;
import core.ZoomImageView;

import config.AppConfig;

/**
 * Image view with its own pan, pinch zoom and tap handling. Every change to imageMatrix is
 * repeated on the SvgDrawable's zoomMatrix so the two stay in step.
 */
public class OilPaintImageView extends ZoomImageView implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Scratch array shared by all instances for Matrix.getValues. Index 0 is the x scale, which
     * getScale and centerImageAt read as the zoom.
     */
    public static final float[] scaleValues;
    /**
     * Upper zoom limit enforced by onScale.
     */
    public static float maxScale;

    static {
        maxScale = 2.0f;
        scaleValues = new float[9];
    }

    /**
     * The view size divided by this gives the point used as the pan limit and the scale pivot
     * throughout: an 800 x 1200 view gives (500, 750).
     */
    public final float baseScale;
    public Matrix imageMatrix;
    public PointF lastTouch;
    public int touchMode;
    /**
     * True until the first onDraw that has a drawable; that pass fits the image and then clears
     * it.
     */
    public boolean needsFit;
    public ScaleGestureDetector scaleDetector;
    public ImageScaleListener scaleListener;
    /**
     * Set on ACTION_DOWN and cleared by a pinch or by moving more than 10 px, so ACTION_UP fills
     * only after a tap.
     */
    public boolean isTap;
    public ResetMatrixAnimator resetAnimator;
    public float viewWidth;
    public float viewHeight;
    public float imageWidth;
    public float imageHeight;
    public RectF imageBounds;
    /**
     * Matrix right after the initial fit; ResetMatrixAnimator animates back to it.
     */
    public Matrix initialMatrix;

    public OilPaintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OilPaintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        touchMode = 0;
        imageMatrix = new Matrix();
        lastTouch = new PointF();
        needsFit = true;
        isTap = true;
        imageHeight = 0.0f;
        imageBounds = new RectF();
        initialMatrix = new Matrix();
        this.scaleDetector = new ScaleGestureDetector(context, this);
        // The lock is read here only to decide whether to attach the listener; onTouch and onScale
        // check it again on every event.
        if (!this.locked) {
            setOnTouchListener(this);
        }
        setScaleType(ImageView.ScaleType.MATRIX);
        // No layer on API 26 and up, or when AppConfig does not ask for software rendering;
        // otherwise a software layer.
        if (Build.VERSION.SDK_INT >= 26 || !AppConfig.needsSoftwareLayer) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.baseScale = 1.6f;
    }

    /**
     * Moves the image so that point lands on the reference point (view size / baseScale), then
     * zooms about that point to an absolute scale of 2.5. The point is first passed to
     * mapper.onHint.
     */
    public static void centerImageAt(OilPaintImageView imageView, HintListener mapper, PointF point) {
        mapper.onHint(point);
        RectF rect = new RectF();
        // Mapping an empty rect at the origin gives where the image origin currently sits on
        // screen.
        imageView.imageMatrix.mapRect(rect);
        PointF reference = new PointF(imageView.viewWidth / imageView.baseScale, imageView.viewHeight / imageView.baseScale);
        imageView.imageMatrix.getValues(scaleValues);
        float zoom = scaleValues[0];
        // shift = reference - (point * zoom + origin); on API 23 and up the point is also
        // multiplied by baseScale. Below API 23, reference (500, 750), zoom 2, point (100, 50) and
        // origin (20, 30) give a shift of (280, 620).
        PointF shift = AppConfig.sdkVersion < 23 ? new PointF(reference.x - ((point.x * zoom) + rect.left), reference.y - ((point.y * zoom) + rect.top)) : new PointF(reference.x - (((point.x * imageView.baseScale) * zoom) + rect.left), reference.y - (((point.y * imageView.baseScale) * zoom) + rect.top));
        imageView.imageMatrix.postTranslate(shift.x, shift.y);
        SvgDrawable zoomDrawable = imageView.imageDrawable;
        zoomDrawable.zoomMatrix.postTranslate(shift.x, shift.y);
        zoomDrawable.invalidateSelf();
        float scale = imageView.getScale();
        // The factor 2.5 / scale brings the scale to 2.5 from any starting value; at 1.25 the
        // factor is 2. Pivoting on the reference point keeps the centered point in place. A scale
        // of exactly 1 is left unchanged.
        if (scale != 1.0f) {
            float factor = 2.5f / scale;
            imageView.imageMatrix.postScale(factor, factor, imageView.viewWidth / imageView.baseScale, imageView.viewHeight / imageView.baseScale);
            imageView.imageDrawable.zoom(factor, factor, imageView.viewWidth / imageView.baseScale, imageView.viewHeight / imageView.baseScale);
        }
    }

    private float getScale() {
        this.imageMatrix.getValues(scaleValues);
        return scaleValues[0];
    }

    /**
     * Returns the SvgDrawable's bitmapDrawable rather than getDrawable(), or null when no
     * SvgDrawable is set.
     */
    public Drawable getMyDrawable() {
        if (this.imageDrawable == null) {
            return null;
        }
        return this.imageDrawable.bitmapDrawable;
    }

    /**
     * Tears down loading, ends the reset animation and nulls the matrices, touch point, detector
     * and listener.
     */
    public final void release() {
        this.released = true;
        if (SvgLoader.currentTask != null) {
            SvgLoader.currentTask.cancelled = true;
        }
        try {
            this.pendingTask = null;
            if (this.imageLoader != null) {
                this.imageLoader.cancel();
                this.imageLoader = null;
            }
            this.resource = null;
            this.callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // end() rather than cancel() runs one final update that jumps to initialMatrix, so it has
        // to come before imageMatrix is nulled.
        if (this.resetAnimator != null) {
            this.resetAnimator.end();
        }
        this.imageMatrix = null;
        this.lastTouch = null;
        this.resetAnimator = null;
        this.scaleDetector = null;
        this.scaleListener = null;
        this.imageBounds = null;
        this.initialMatrix = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits only while needsFit is set and both getDrawable() and imageDrawable exist;
        // otherwise the fit is tried again on the next draw.
        if (this.needsFit && getDrawable() != null && this.imageDrawable != null) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            this.imageWidth = this.imageDrawable.getIntrinsicWidth();
            this.imageHeight = this.imageDrawable.getIntrinsicHeight();
            // Unlocked views leave 80 px of width spare. For an unlocked 1080 x 1920 view and a
            // 500 x 800 image: min(1000/500, 1920/800) = min(2, 2.4) = 2.
            float min = Math.min((this.locked ? getWidth() : getWidth() - 80) / this.imageWidth, getHeight() / this.imageHeight);
            if (this.imageMatrix != null) {
                // Translates by the size difference divided by baseScale, then scales by min about
                // (width, height) / baseScale.
                this.imageMatrix.postTranslate((getWidth() - this.imageWidth) / this.baseScale, (getHeight() - this.imageHeight) / this.baseScale);
                this.imageMatrix.postScale(min, min, this.viewWidth / this.baseScale, getHeight() / this.baseScale);
                // Saved before any gesture, so a reset always returns to this fit.
                this.initialMatrix.set(this.imageMatrix);
                SvgDrawable zoomDrawable = this.imageDrawable;
                Matrix matrix = this.imageMatrix;
                // Both drawable matrices start equal to the fit; in this view pathMatrix is set
                // only here, while later gestures change zoomMatrix.
                zoomDrawable.zoomMatrix.reset();
                zoomDrawable.zoomMatrix.set(matrix);
                zoomDrawable.pathMatrix.reset();
                zoomDrawable.pathMatrix.set(matrix);
                zoomDrawable.invalidateSelf();
            }
            // Cleared even when imageMatrix is null, so the fit is not retried.
            this.needsFit = false;
        }
    }


    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // A locked view consumes the gesture without zooming.
        if (this.locked) {
            return true;
        }
        float scale = getScale();
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // A factor above 0.5 applies only while the scale is at least 0.05, and a factor below 0.5
        // only while it is at most maxScale; a factor of exactly 0.5 is ignored.
        if ((scale >= 0.05f && scaleFactor > 0.5f) || (scale <= maxScale && scaleFactor < 0.5f)) {
            float newScale = scale * scaleFactor;
            // Clamps the result to 0.05..maxScale: at scale 1.8 with factor 1.25, 2.25 exceeds 2,
            // so the factor becomes 2 / 1.8 ≈ 1.11 and the scale lands on exactly 2.
            if (newScale <= 0.05f) {
                scaleFactor = 0.05f / scale;
            } else if (newScale >= maxScale) {
                scaleFactor = maxScale / scale;
            }
            this.imageMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            if (this.imageDrawable != null) {
                this.imageDrawable.zoom(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }
        }
        // Returning true marks the event handled, so the next factor is measured from this event
        // rather than accumulated.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // touchMode values: 0 idle, 1 down, 2 pinching, 3 dragging. A pinch is no tap, even when
        // its last finger lifts after onScaleEnd.
        this.touchMode = 2;
        this.isTap = false;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        if (this.scaleListener != null) {
            getScale();
        }
        // A pinch that ends below 0.2 animates back to initialMatrix over 200 ms.
        if (getScale() < 0.2f) {
            this.resetAnimator = new ResetMatrixAnimator(this.imageMatrix, this.initialMatrix);
            this.resetAnimator.start();
        }
        // Goes back to idle rather than down, so a finger still on screen does not pan until a new
        // ACTION_DOWN.
        this.touchMode = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed when there is nothing to draw or the view is
        // locked.
        if (getDrawable() == null || this.locked) {
            return false;
        }
        int pointerCount = motionEvent.getPointerCount();
        // The detector is fed only multi-pointer events.
        if (pointerCount > 1) {
            this.scaleDetector.onTouchEvent(motionEvent);
        }
        // ACTION_MASK strips the pointer index; secondary pointer down and up actions match no
        // case here.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.touchMode = 1;
                this.isTap = true;
                this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                // The fill point is lastTouch, which a tap leaves at the ACTION_DOWN position
                // rather than where the finger lifts.
                if (this.isTap && this.touchMode != 2) {
                    SvgDrawable zoomDrawable = this.imageDrawable;
                    if (zoomDrawable != null) {
                        float x = this.lastTouch.x;
                        float y = this.lastTouch.y;
                        Matrix matrix = this.imageMatrix;
                        // bounds becomes the canvas rect mapped through zoomMatrix, which is where
                        // the image is drawn on screen.
                        zoomDrawable.bounds.set(0.0f, 0.0f, zoomDrawable.canvasWidth, zoomDrawable.canvasHeight);
                        zoomDrawable.zoomMatrix.mapRect(zoomDrawable.bounds);
                        RectF bounds = zoomDrawable.bounds;
                        // Only taps inside the drawn image are mapped to image coordinates
                        if (!(x < bounds.left) && !(x > bounds.right) && !(y < bounds.top) && !(y > bounds.bottom)) {
                            try {
                                PointF point = new PointF();
                                zoomDrawable.zoomMatrix.getValues(zoomDrawable.matrixValues);
                                // Screen to image is (x - left) / scale, also divided by the
                                // drawable's scale on API 23 and up. With left 100, x 300 and
                                // scale 2, the result below API 23 is 100.
                                float scale = zoomDrawable.matrixValues[0];
                                if (AppConfig.sdkVersion < 23) {
                                    point.set((x - bounds.left) / scale, (y - bounds.top) / scale);
                                } else {
                                    float pixelScale = zoomDrawable.scale;
                                    point.set((x - bounds.left) / pixelScale / scale, (y - bounds.top) / pixelScale / scale);
                                }
                                // fillAt also receives imageMatrix. Any exception during the fill
                                // is printed and the tap is dropped.
                                zoomDrawable.fillAt(point, matrix);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Every lift resets both flags, whether it was a tap or not.
                this.isTap = false;
                this.touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs a single pointer and a gesture that began with ACTION_DOWN; mode 3
                // marks a drag in progress.
                if ((this.touchMode == 1 || this.touchMode == 3) && pointerCount == 1) {
                    this.touchMode = 3;
                    float x = motionEvent.getX() - this.lastTouch.x;
                    float y = motionEvent.getY() - this.lastTouch.y;
                    if (this.isTap) {
                        // The 10 px slop is measured from the down point: dx 6 and dy 8 give
                        // exactly 10, which still counts as a tap.
                        if (Math.sqrt(Math.pow(x, 2.0d) + Math.pow(y, 2.0d)) <= 10.0d) {
                            return true;
                        }
                        this.isTap = false;
                    }
                    if (!(x == 0.0f && y == 0.0f)) {
                        this.imageBounds.set(0.0f, 0.0f, this.imageWidth, this.imageHeight);
                        this.imageMatrix.mapRect(this.imageBounds);
                        // Blocks a rightward move once the image's left edge is at or past the
                        // reference x, and a leftward move once its right edge is at or before it.
                        // The vertical check below works the same way, so the image keeps spanning
                        // the reference point.
                        if ((this.imageBounds.left >= this.viewWidth / this.baseScale && x > 0.0f) || (this.imageBounds.right <= this.viewWidth / this.baseScale && x < 0.0f)) {
                            x = 0.0f;
                        }
                        if ((this.imageBounds.bottom <= this.viewHeight / this.baseScale && y < 0.0f) || (this.imageBounds.top >= this.viewHeight / this.baseScale && y > 0.0f)) {
                            y = 0.0f;
                        }
                        this.imageMatrix.postTranslate(x, y);
                        if (this.imageDrawable != null) {
                            this.imageDrawable.zoomMatrix.postTranslate(x, y);
                            this.imageDrawable.invalidateSelf();
                        }
                        // lastTouch advances only when some movement was applied. When both axes
                        // are blocked it stays put, so the next delta is measured from the last
                        // applied position.
                        if (!(x == 0.0f && y == 0.0f)) {
                            this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
                            break;
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        // With no drawable, the listener is told it has finished at once instead of being stored.
        if (this.imageDrawable == null) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        this.imageDrawable.finishListener = listener;
    }


    public void setImageViewScaleListener(ImageScaleListener imageScaleListener) {
        this.scaleListener = imageScaleListener;
    }

    /**
     * Linearly moves all nine matrix entries from "from" to "to" over 200 ms and, on each frame,
     * copies the result to imageMatrix, the ImageView and zoomMatrix. Both matrices are read once,
     * at construction, so later changes to them do not affect the run.
     */
    public final class ResetMatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
        public final float[] startValues;
        public final float[] endValues;
        public final float[] currentValues;

        public ResetMatrixAnimator(Matrix from, Matrix to) {
            this.startValues = new float[9];
            this.endValues = new float[9];
            this.currentValues = new float[9];
            setFloatValues(new float[]{0.0f, 1.0f});
            setDuration(200);
            addUpdateListener(this);
            from.getValues(this.startValues);
            to.getValues(this.endValues);
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            try {
                if (OilPaintImageView.this.imageMatrix == null) {
                    return;
                }
                // fraction runs from 0 to 1, and FloatEvaluator gives start + fraction * (end -
                // start): 0.5 between 2 and 1 gives 1.5.
                float fraction = (Float) valueAnimator.getAnimatedValue();
                for (int i = 0; i < 9; i++) {
                    this.currentValues[i] = new FloatEvaluator().evaluate(fraction, this.startValues[i], this.endValues[i]);
                }
                OilPaintImageView.this.imageMatrix.setValues(this.currentValues);
                OilPaintImageView.this.setImageMatrix(OilPaintImageView.this.imageMatrix);
                SvgDrawable zoomDrawable = OilPaintImageView.this.imageDrawable;
                Matrix matrix = OilPaintImageView.this.imageMatrix;
                zoomDrawable.zoomMatrix.set(matrix);
                if (!zoomDrawable.isThumbnail) {
                    zoomDrawable.zoomMatrix.getValues(zoomDrawable.matrixValues);
                    // pageCount becomes ceil(scale * 10), with any result of 3 or less raised or
                    // lowered to 2: scale 0.25 gives 3 and then 2, and scale 1.0 gives 10.
                    // Thumbnails keep their value.
                    int ceil = (int) Math.ceil(zoomDrawable.matrixValues[0] * 10.0f);
                    if (ceil <= 3) {
                        ceil = 2;
                    }
                    zoomDrawable.pageCount = ceil;
                }
                zoomDrawable.invalidateSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
