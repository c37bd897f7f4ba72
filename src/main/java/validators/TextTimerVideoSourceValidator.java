/*
 * Routes each call to one static check on the text template, timer, tooltip, video or video-source
 * classes, picked by an index stored at construction. Single values use the Object overload and
 * lists use the List overload, and the index sets of the two switches are disjoint. Every number
 * from 0 to 28 is listed once except 27, which falls through to
 * DivVideoSourceTemplate.ResolutionTemplate.b for values and DivVideo.c for lists.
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

import java.util.List;

public final class TextTimerVideoSourceValidator implements ListValidator, ValueValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Accepts any index, and the rule is chosen only when isValid runs.
     */
    public TextTimerVideoSourceValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Indexes 18 to 21 cast to String and every other branch casts to Long; for example, index
        // 17 requires a Long for DivTimer.f.
        switch (this.ruleIndex) {
            case 2: return DivTextTemplate.c((Long) value);
            case 5: return DivTextTemplate.m((Long) value);
            case 10: return DivTextTemplate.F((Long) value);
            case 13: return DivTextTemplate.ImageTemplate.a((Long) value);
            case 14: return DivTextTemplate.RangeTemplate.i((Long) value);
            case 15: return DivTextTemplate.RangeTemplate.e((Long) value);
            case 16: return DivTextTemplate.RangeTemplate.a((Long) value);
            case 17: return DivTimer.f((Long) value);
            case 18: return DivTimer.j((String) value);
            case 19: return DivTimer.c((String) value);
            case 20: return DivTooltip.b((String) value);
            case 21: return DivTooltipTemplate.a((String) value);
            case 24: return DivVideo.p((Long) value);
            case 28: return DivVideoSource.Resolution.d((Long) value);
            // Default for 27 and for every list-rule index, all cast to Long.
            default: return DivVideoSourceTemplate.ResolutionTemplate.b((Long) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 0: return DivTextTemplate.a(list);
            case 1: return DivTextTemplate.K(list);
            case 3: return DivTextTemplate.x(list);
            case 4: return DivTextTemplate.i(list);
            case 6: return DivTextTemplate.r(list);
            case 7: return DivTextTemplate.O(list);
            case 8: return DivTextTemplate.v(list);
            case 9: return DivTextTemplate.G(list);
            case 11: return DivTextTemplate.EllipsisTemplate.g(list);
            case 12: return DivTextTemplate.EllipsisTemplate.f(list);
            case 22: return DivVideo.v(list);
            case 23: return DivVideo.e(list);
            case 25: return DivVideo.b(list);
            case 26: return DivVideo.o(list);
            // Default for 27 and for every value-rule index.
            default: return DivVideo.c(list);
        }
    }
}
