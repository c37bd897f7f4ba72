package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.IntegerKeyframeAnimation;
import app.keyframe.PathKeyframeAnimation;

import java.util.List;

/**
 * Type 0 yields a path animation. Any other value yields an integer animation, both over the same
 * keyframe list.
 */
public final class PathIntegerAnimatable extends BaseAnimatableValue {
    public final int type;

    public PathIntegerAnimatable(List list, int i) {
        super(list);
        this.type = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type;
        List list = this.keyframes;
        switch (i) {
            case 0:
                return new PathKeyframeAnimation(list);
            default:
                return new IntegerKeyframeAnimation(list);
        }
    }
}
