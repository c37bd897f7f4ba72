/*
 * Contract for a keyframed property: it exposes its keyframes, reports whether it is static, and
 * builds a BaseKeyframeAnimation from them.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.value.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
