/*
 * Picks one static predicate from the video template, visibility-action, wrap-content template and
 * variable template classes using an int fixed at construction, and returns that predicate's
 * boolean. String and Long values are cast per branch in the value overload. The list overload
 * forwards lists to video template checks. The two switches share no case number, and 8 is in
 * neither.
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

public final class VideoVisibilityActionValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * The index is not range-checked; unmatched values go to a fallback.
     */
    public VideoVisibilityActionValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Example: index 10 with 4L casts to Long and returns DivVisibilityAction.a(4L); index 1
        // expects a String instead.
        switch (index) {
            case 1: return DivVideoTemplate.l((String)value);
            
            case 9: return DivVisibilityAction.g((Long)value);
            
            case 10: return DivVisibilityAction.a((Long)value);
            
            case 11: return DivVisibilityActionTemplate.d((Long)value);
            
            case 12: return DivVisibilityActionTemplate.b((Long)value);
            
            // Reaches the nested template class for constraint sizes through its qualified name.
            case 13: return DivWrapContentSizeTemplate.ConstraintSizeTemplate.a((Long)value);
            
            case 14: return IntegerVariableTemplate.a((String)value);
            
            case 15: return NumberVariableTemplate.a((String)value);
            
            case 16: return StrVariableTemplate.b((String)value);
            
        }
        // Unlisted indices, 8 and 17 upward included, are checked here as Strings.
        return UrlVariableTemplate.b((String)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Every branch here, the fallback too, calls a DivVideoTemplate method.
        switch (index) {
            case 0: return DivVideoTemplate.B(list);
            
            case 2: return DivVideoTemplate.A(list);
            
            case 3: return DivVideoTemplate.u(list);
            
            case 4: return DivVideoTemplate.D(list);
            
            case 5: return DivVideoTemplate.x(list);
            
            case 6: return DivVideoTemplate.g(list);
            
            case 7: return DivVideoTemplate.q(list);
            
        }
        // Indices 1 and 8, and every index from 9 up, arrive here.
        return DivVideoTemplate.i(list);
    }
}
