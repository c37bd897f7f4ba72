/*
 * Holds nine optional animatable properties plus an owner. Every field may be null, and the
 * no-argument constructor leaves all of them null. It implements ContentModel, but createLayer
 * returns null, so the object produces no ContentShape and its use lies in its public fields.
 */
package app.animation;

import android.graphics.PointF;

import androidx.annotation.Nullable;
import androidx.lifecycle.q_2;

import app.drawing.ContentShape;

import com.airbnb.lottie.b0_2;

import app.content.ContentModel;

import app.layer.LayerSettings;

public final class AnimatableTransform implements ContentModel {
    @Nullable
    public final AnimatableValue<PointF, PointF> position;

    @Nullable
    public final FloatAnimatable anchorValue;

    @Nullable
    public final FloatAnimatable endOpacity;

    @Nullable
    public final PointAnimatable pathValue;

    /**
     * PathIntegerAnimatable builds a path or an integer animation depending on its type value, so
     * the declared type alone does not fix which one.
     */
    @Nullable
    public final PathIntegerAnimatable opacityValue;

    @Nullable
    public final FloatAnimatable scaleValue;

    @Nullable
    public final FloatAnimatable rotationValue;

    @Nullable
    public final FloatAnimatable startOpacity;

    @Nullable
    public final q_2 owner;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The argument order differs from the field order: owner, position, pathValue, rotationValue,
     * opacityValue, scaleValue, anchorValue, startOpacity, endOpacity. Swapping two
     * FloatAnimatable arguments compiles silently.
     */
    public AnimatableTransform(@Nullable q_2 owner,
                               @Nullable AnimatableValue<PointF, PointF> position,
                               @Nullable PointAnimatable pathValue,
                               @Nullable FloatAnimatable rotationValue,
                               @Nullable PathIntegerAnimatable opacityValue,
                               @Nullable FloatAnimatable scaleValue,
                               @Nullable FloatAnimatable anchorValue,
                               @Nullable FloatAnimatable startOpacity,
                               @Nullable FloatAnimatable endOpacity) {
        this.owner = owner;
        this.position = position;
        this.pathValue = pathValue;
        this.rotationValue = rotationValue;
        this.opacityValue = opacityValue;
        this.scaleValue = scaleValue;
        this.anchorValue = anchorValue;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Nullable
    @Override
    public final ContentShape createLayer(b0_2 lottie, LayerSettings layerModel) {
        // Ignores both arguments and yields no layer content.
        return null;
    }
}
