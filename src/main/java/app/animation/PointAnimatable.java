package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.PointKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 0 passes 0 to PointKeyframeAnimation. Every other type value, negatives included, passes 1
 * over the same list.
 */
public final class PointAnimatable extends BaseAnimatableValue {
    public final int type;

    public PointAnimatable(ArrayList arrayList, int i) {
        super(arrayList);
        this.type = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type;
        List list = this.keyframes;
        switch (i) {
            case 0:
                return new PointKeyframeAnimation(list, 0);
            default:
                return new PointKeyframeAnimation(list, 1);
        }
    }
}
