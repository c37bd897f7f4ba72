/*
 * Chooses the animation class from the type given at construction.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.IntegerKeyframeAnimation;
import app.keyframe.PathKeyframeAnimation;

import java.util.List;

public final class PathIntegerAnimatable extends BaseAnimatableValue {
    public final int type;

    public PathIntegerAnimatable(List keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Type 0 gives a PathKeyframeAnimation. Every other value, negatives included, gives an
        // IntegerKeyframeAnimation.
        switch (this.type) {
            case 0:
                return new PathKeyframeAnimation(this.keyframes);
            default:
                return new IntegerKeyframeAnimation(this.keyframes);
        }
    }
}
