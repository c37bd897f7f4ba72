/*
 * Chooses between shape and color animation by type.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.ColorKeyframeAnimation;
import app.keyframe.ShapeKeyframeAnimation;

import java.util.ArrayList;

public final class ShapeColorAnimatable extends BaseAnimatableValue {
    public final int type;

    public ShapeColorAnimatable(ArrayList keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Type 0 gives a ShapeKeyframeAnimation. Every other value gives a ColorKeyframeAnimation
        // over the same keyframes.
        switch (this.type) {
            case 0:
                return new ShapeKeyframeAnimation(this.keyframes);
            default:
                return new ColorKeyframeAnimation(this.keyframes);
        }
    }
}
