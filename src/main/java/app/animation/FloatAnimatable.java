/*
 * Float property whose animation is always a FloatKeyframeAnimation over the same list.
 * SplitPathAnimatable relies on that concrete type when it casts.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.FloatKeyframeAnimation;

import java.util.ArrayList;

public final class FloatAnimatable extends BaseAnimatableValue<Float, Float> {
    public FloatAnimatable(ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(this.keyframes);
    }
}
