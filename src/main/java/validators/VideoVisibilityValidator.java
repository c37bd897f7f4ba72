/*
 * Routes validation, by a constructor-set int, to one static predicate among the video template,
 * visibility-action, wrap-content template and variable template classes. The value overload casts
 * to Double, Long or String as the branch requires. The list overload passes the list to a video
 * template check. Case numbers in the two switches do not overlap, and index 9 appears in neither.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.div2.DivVisibilityAction;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSizeTemplate;
import com.yandex.div2.IntegerVariableTemplate;
import com.yandex.div2.NumberVariableTemplate;
import com.yandex.div2.StrVariableTemplate;
import com.yandex.div2.UrlVariableTemplate;

import java.util.List;

public final class VideoVisibilityValidator implements ValueValidator, ListValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Keeps the selector exactly as passed.
     */
    public VideoVisibilityValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Index 0 is the only Double branch; e.g. 0 with 0.25 returns DivVideoTemplate.m(0.25),
        // while a Long there throws ClassCastException.
        switch (index) {
            case 0: return DivVideoTemplate.m((Double)value);
            
            case 10: return DivVisibilityAction.e((Long)value);
            
            case 11: return DivVisibilityAction.b((Long)value);
            
            case 12: return DivVisibilityActionTemplate.g((Long)value);
            
            case 13: return DivVisibilityActionTemplate.f((Long)value);
            
            case 14: return DivWrapContentSizeTemplate.ConstraintSizeTemplate.b((Long)value);
            
            case 15: return IntegerVariableTemplate.b((String)value);
            
            case 16: return NumberVariableTemplate.b((String)value);
            
            case 17: return StrVariableTemplate.a((String)value);
            
        }
        // Unmatched indices, 9 and 18 upward among them, are cast to String here.
        return UrlVariableTemplate.a((String)value);
    }

    @Override
    public final boolean isValid(List list) {
        // All list branches, including the fallback, call DivVideoTemplate methods.
        switch (index) {
            case 1: return DivVideoTemplate.c(list);
            
            case 2: return DivVideoTemplate.o(list);
            
            case 3: return DivVideoTemplate.n(list);
            
            case 4: return DivVideoTemplate.j(list);
            
            case 5: return DivVideoTemplate.v(list);
            
            case 6: return DivVideoTemplate.f(list);
            
            case 7: return DivVideoTemplate.K(list);
            
            case 8: return DivVideoTemplate.y(list);
            
        }
        // Reached by index 0 and by every index from 9 up.
        return DivVideoTemplate.r(list);
    }
}
