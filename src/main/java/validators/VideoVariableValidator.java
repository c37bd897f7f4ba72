/*
 * Chooses, by a final int set at construction, one static predicate from the video,
 * visibility-action, wrap-content and variable classes and returns its result. The value overload
 * casts to String or Long per branch. The list overload has a single case, 0, and sends every
 * other index to one default.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivVideoTemplate;
import com.yandex.div2.DivVisibilityAction;
import com.yandex.div2.DivVisibilityActionTemplate;
import com.yandex.div2.DivWrapContentSize;
import com.yandex.div2.IntegerVariable;
import com.yandex.div2.NumberVariable;
import com.yandex.div2.StrVariable;
import com.yandex.div2.UrlVariable;

import java.util.List;

public final class VideoVariableValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Stores the selector unchecked.
     */
    public VideoVariableValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // E.g. index 8 with "x" casts to String and returns IntegerVariable.b("x").
        switch (index) {
            case 2: return DivVideoTemplate.E((Long)value);
            
            case 3: return DivVisibilityAction.h((String)value);
            
            case 4: return DivVisibilityAction.f((Long)value);
            
            case 5: return DivVisibilityActionTemplate.c((String)value);
            
            case 6: return DivVisibilityActionTemplate.e((Long)value);
            
            case 7: return DivWrapContentSize.ConstraintSize.b((Long)value);
            
            case 8: return IntegerVariable.b((String)value);
            
            case 9: return NumberVariable.b((String)value);
            
            case 10: return StrVariable.b((String)value);
            
        }
        // Index 1, indices 11 and up, and the list-only 0 end here, and their values must be
        // Strings.
        return UrlVariable.a((String)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Index 1 hits the default below as well, like every index except 0.
        switch (index) {
            case 0: return DivVideoTemplate.C(list);
            
        }
        return DivVideoTemplate.F(list);
    }
}
