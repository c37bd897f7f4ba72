/*
 * TextDocument property whose animation is a TextKeyframeAnimation over its keyframes.
 */
package app.animation;

import app.keyframe.BaseKeyframeAnimation;
import app.keyframe.TextKeyframeAnimation;

import app.model.TextDocument;

import java.util.ArrayList;

public final class TextAnimatable extends BaseAnimatableValue<TextDocument, TextDocument> {
    public TextAnimatable(ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(this.keyframes);
    }
}
