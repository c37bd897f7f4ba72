/*
 * Immutable holder for four optional animatables with no behavior. Any field may be null.
 */
package app.animation;

import androidx.annotation.Nullable;

public final class TransformHolder {

    @Nullable
    public final ShapeColorAnimatable positionX;

    @Nullable
    public final ShapeColorAnimatable positionY;

    @Nullable
    public final FloatAnimatable rotation;

    @Nullable
    public final FloatAnimatable scale;

    /**
     * Constructor order is positionX, positionY, scale, rotation, which differs from the field
     * declaration order, so callers must follow this order.
     */
    public TransformHolder(
            @Nullable ShapeColorAnimatable positionX,
            @Nullable ShapeColorAnimatable positionY,
            @Nullable FloatAnimatable scale,
            @Nullable FloatAnimatable rotation) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.scale = scale;
        this.rotation = rotation;
    }
}
