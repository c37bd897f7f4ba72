package app.animation;

import androidx.annotation.Nullable;

/**
 * Four optional animatables; any of them may be null.
 */
public final class TransformHolder {

    @Nullable
    public final ShapeColorAnimatable positionX;

    @Nullable
    public final ShapeColorAnimatable positionY;

    @Nullable
    public final FloatAnimatable rotation;

    @Nullable
    public final FloatAnimatable scale;

    public TransformHolder(
            @Nullable ShapeColorAnimatable animatablePathPositionsValue,
            @Nullable ShapeColorAnimatable animatableShapeValue,
            @Nullable FloatAnimatable animatableFloatValue,
            @Nullable FloatAnimatable animatablePathKeyframesRotation) {
        // Fields are assigned by argument position: the third argument becomes scale and the
        // fourth becomes rotation.
        this.positionX = animatablePathPositionsValue;
        this.positionY = animatableShapeValue;
        this.scale = animatableFloatValue;
        this.rotation = animatablePathKeyframesRotation;
    }
}
