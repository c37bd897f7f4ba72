/*
 * Point animation built from two separate float animatables, one for x and one for y. The two are
 * combined in a SplitDimensionPathAnimation rather than keyframed as points, so there is no single
 * point keyframe list to expose.
 */
package app.animation;

import android.graphics.PointF;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.FloatKeyframeAnimation;
import app.keyframe.SplitDimensionPathAnimation;
import app.value.Keyframe;

import java.util.List;

public final class SplitPathAnimatable implements AnimatableValue<PointF, PointF> {
    public final FloatAnimatable xAnimatable;
    public final FloatAnimatable yAnimatable;

    public SplitPathAnimatable(FloatAnimatable xAnimatable, FloatAnimatable yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        BaseKeyframeAnimation<Float, Float> xAnimation = this.xAnimatable.createAnimation();
        BaseKeyframeAnimation<Float, Float> yAnimation = this.yAnimatable.createAnimation();
        // The casts succeed because FloatAnimatable.createAnimation always returns a
        // FloatKeyframeAnimation.
        return new SplitDimensionPathAnimation((FloatKeyframeAnimation) xAnimation, (FloatKeyframeAnimation) yAnimation);
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // Throws on every call, so code handling an arbitrary AnimatableValue must use isStatic or
        // createAnimation here.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static. One moving axis makes the whole point animated.
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
