/*
 * Uses an index fixed at construction to pick one static check on the video, visibility-action,
 * wrap-content-size or variable classes, and returns its answer. Fifteen indexes are value rules
 * and five are list rules, with none shared. From 0 to 20, every number except 11 is listed in
 * exactly one switch, so 11 reaches UrlVariable.b for values and DivVideoTemplate.e for lists.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideo;
import com.yandex.div2.DivVideoSource;
import com.yandex.div2.DivVideoSourceTemplate;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.div2.DivVisibilityAction;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSize;
import com.yandex.div2.IntegerVariable;
import com.yandex.div2.NumberVariable;
import com.yandex.div2.StrVariable;
import com.yandex.div2.UrlVariable;

import java.util.List;

public final class VideoVisibilityVariableValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Stores the index as given, and ruleIndex is public but final.
     */
    public VideoVisibilityVariableValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Indexes 18 to 20 each pass a String to a different variable class: IntegerVariable,
        // NumberVariable and StrVariable. Index 6 is the only Double rule.
        switch (this.ruleIndex) {
            case 0: return DivVideo.y((Long) value);
            case 2: return DivVideoSource.Resolution.b((Long) value);
            case 3: return DivVideoSourceTemplate.ResolutionTemplate.a((Long) value);
            case 6: return DivVideoTemplate.I((Double) value);
            case 7: return DivVideoTemplate.p((String) value);
            case 8: return DivVideoTemplate.b((Long) value);
            case 12: return DivVideoTemplate.d((Long) value);
            case 13: return DivVisibilityAction.c((String) value);
            case 14: return DivVisibilityAction.d((Long) value);
            case 15: return DivVisibilityActionTemplate.h((String) value);
            case 16: return DivVisibilityActionTemplate.a((Long) value);
            case 17: return DivWrapContentSize.ConstraintSize.a((Long) value);
            case 18: return IntegerVariable.a((String) value);
            case 19: return NumberVariable.a((String) value);
            case 20: return StrVariable.a((String) value);
            // Reached by 11, by list-rule indexes and by any index above 20, with a String cast.
            default: return UrlVariable.b((String) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 1: return DivVideo.a(list);
            case 4: return DivVideoTemplate.s(list);
            case 5: return DivVideoTemplate.z(list);
            case 9: return DivVideoTemplate.k(list);
            case 10: return DivVideoTemplate.a(list);
            // Reached by 11 and by every value-rule index.
            default: return DivVideoTemplate.e(list);
        }
    }
}
