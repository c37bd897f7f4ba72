/*
 * Stores a keyframe list shared by the concrete animatables, which build their animations from
 * this same list.
 */
package app.animation;

import app.value.Keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Example: an empty list counts as static, and so does one keyframe that is itself static.
        // Two keyframes are never static here, even if equal.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty keyframe list produces an empty string.
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
