package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.ColorKeyframeAnimation;
import app.keyframe.ShapeKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyframe value whose animation kind depends on type. Type 0 builds a shape animation. Every
 * other value, negatives included, builds a color animation.
 */
public final class ShapeColorAnimatable extends BaseAnimatableValue {
    public final int type;

    public ShapeColorAnimatable(ArrayList arrayList, int i) {
        super(arrayList);
        this.type = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        int i = this.type;
        List list = this.keyframes;
        switch (i) {
            case 0:
                return new ShapeKeyframeAnimation(list);
            default:
                return new ColorKeyframeAnimation(list);
        }
    }
}
