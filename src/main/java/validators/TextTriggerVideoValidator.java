/*
 * Dispatches on a constructor-supplied index to one static check on the text template, timer,
 * tooltip, trigger, video, video-source or video template classes. Nineteen indexes belong to the
 * Object overload and nine to the List overload, and together they list every number from 0 to 27
 * once. Index 28 and any other unlisted value fall to both defaults.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivTooltip;
import com.yandex.div2.DivTooltipTemplate;
import com.yandex.div2.DivTrigger;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVideoSource;
import com.yandex.div2.DivVideoSourceTemplate;
import com.yandex.div2.DivVideoTemplate;

import java.util.List;

public final class TextTriggerVideoValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Nothing validates the index here, so an unlisted one such as 28 shows up only in the default
     * branches.
     */
    public TextTriggerVideoValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Index 18 is the only Double rule, so passing a Double to a neighbouring Long rule such
        // as 20 throws ClassCastException at the cast.
        switch (this.ruleIndex) {
            case 0: return DivTextTemplate.w((Long) value);
            case 1: return DivTextTemplate.E((String) value);
            case 6: return DivTextTemplate.EllipsisTemplate.d((String) value);
            case 8: return DivTextTemplate.RangeTemplate.d((Long) value);
            case 9: return DivTextTemplate.RangeTemplate.h((String) value);
            case 10: return DivTextTemplate.RangeTemplate.f((Long) value);
            case 12: return DivTimer.b((Long) value);
            case 13: return DivTooltip.d((Long) value);
            case 14: return DivTooltipTemplate.c((Long) value);
            case 16: return DivVideo.d((String) value);
            case 17: return DivVideo.l((String) value);
            case 18: return DivVideo.r((Double) value);
            case 20: return DivVideo.f((Long) value);
            case 21: return DivVideo.j((String) value);
            case 22: return DivVideoSource.Resolution.c((Long) value);
            case 23: return DivVideoSourceTemplate.ResolutionTemplate.d((Long) value);
            case 24: return DivVideoTemplate.L((String) value);
            case 26: return DivVideoTemplate.h((String) value);
            case 27: return DivVideoTemplate.G((String) value);
            // Reached by 28 and by list-rule indexes, with a Long cast.
            default: return DivVideoTemplate.J((Long) value);
        }
    }

    /**
     * Unlike the Object overload, this one makes no cast, and the raw List goes straight to the
     * chosen check.
     */
    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 2: return DivTextTemplate.o(list);
            case 3: return DivTextTemplate.Q(list);
            case 4: return DivTextTemplate.R(list);
            case 5: return DivTextTemplate.EllipsisTemplate.e(list);
            case 7: return DivTextTemplate.RangeTemplate.n(list);
            case 11: return DivTimer.e(list);
            case 15: return DivTrigger.a(list);
            case 19: return DivVideo.k(list);
            case 25: return DivVideoTemplate.H(list);
            // Reached by 28 and by value-rule indexes.
            default: return DivVideoTemplate.t(list);
        }
    }
}
