/*
 * Builds a PointKeyframeAnimation whose second argument comes from type.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.PointKeyframeAnimation;

import java.util.ArrayList;

public final class PointAnimatable extends BaseAnimatableValue {
    public final int type;

    public PointAnimatable(ArrayList keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Only type 0 passes 0. Any other type passes 1, so type 5 behaves exactly like type 1.
        switch (this.type) {
            case 0:
                return new PointKeyframeAnimation(this.keyframes, 0);
            default:
                return new PointKeyframeAnimation(this.keyframes, 1);
        }
    }
}
