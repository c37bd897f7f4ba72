/*
 * Selects, by an index fixed at construction, one static check on DivTextTemplate and its nested
 * types, DivTimer, or the tooltip, video and video-source classes, and reports its result. Twenty
 * indexes belong to the Object overload and eight to the List overload, with none shared. Index 25
 * is the only number from 0 to 28 that neither switch lists, so it reaches both defaults.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivTooltip;
import com.yandex.div2.DivTooltipTemplate;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVideoSource;
import com.yandex.div2.DivVideoSourceTemplate;
import com.yandex.div2.DivVideoTemplate;

import java.util.List;

public final class TextTooltipVideoValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * The index is final, so reusing an instance always applies the same rule.
     */
    public TextTooltipVideoValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Value types differ within this switch: index 7 needs a Double, index 6 a String and
        // index 9 a Long, so each call site must box its value to match.
        switch (this.ruleIndex) {
            case 0: return DivTextTemplate.y((String) value);
            case 1: return DivTextTemplate.N((String) value);
            case 4: return DivTextTemplate.d((Long) value);
            case 5: return DivTextTemplate.n((Long) value);
            case 6: return DivTextTemplate.M((String) value);
            case 7: return DivTextTemplate.J((Double) value);
            case 9: return DivTextTemplate.z((Long) value);
            case 12: return DivTextTemplate.ImageTemplate.b((Long) value);
            case 13: return DivTextTemplate.RangeTemplate.m((Long) value);
            case 14: return DivTextTemplate.RangeTemplate.c((Long) value);
            case 15: return DivTextTemplate.RangeTemplate.g((Long) value);
            case 16: return DivTimer.d((Long) value);
            case 18: return DivTimer.i((String) value);
            case 19: return DivTooltip.a((String) value);
            case 20: return DivTooltipTemplate.b((String) value);
            case 22: return DivVideo.q((String) value);
            case 23: return DivVideo.g((Long) value);
            case 26: return DivVideo.t((String) value);
            case 27: return DivVideoSource.Resolution.a((Long) value);
            case 28: return DivVideoSourceTemplate.ResolutionTemplate.c((Long) value);
            // Catches 25, list-rule indexes and out-of-range ones, each cast to String.
            default: return DivVideoTemplate.w((String) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 2: return DivTextTemplate.h(list);
            case 3: return DivTextTemplate.b(list);
            case 8: return DivTextTemplate.u(list);
            case 10: return DivTextTemplate.EllipsisTemplate.c(list);
            case 11: return DivTextTemplate.EllipsisTemplate.a(list);
            case 17: return DivTimer.a(list);
            case 21: return DivVideo.m(list);
            case 24: return DivVideo.s(list);
            // Catches 25, value-rule indexes and out-of-range ones.
            default: return DivVideo.n(list);
        }
    }
}
