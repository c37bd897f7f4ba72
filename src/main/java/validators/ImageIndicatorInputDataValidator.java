/*
 * Dispatches a check to one static predicate of the image, indicator and input types, choosing it
 * by an int set at construction. The value overload casts the incoming object to the String, Long
 * or Double type each target expects, while the list overload forwards the raw list. The two
 * switches share no case number, so an index listed for one overload sends the other overload to
 * its fallback.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputTemplate;

import java.util.List;

public final class ImageIndicatorInputDataValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * There is no range check: an out-of-range index is stored as given and simply reaches a
     * fallback branch.
     */
    public ImageIndicatorInputDataValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // A mismatched runtime type fails at the cast; e.g. index 6 given a Long throws
        // ClassCastException before DivIndicator.f runs, since that case casts to String.
        switch (index) {
            case 1: return DivImageTemplate.s((String)value);
            
            case 4: return DivImageTemplate.t((Double)value);
            
            case 5: return DivImageTemplate.d((Long)value);
            
            case 6: return DivIndicator.f((String)value);
            
            case 7: return DivIndicator.e((Long)value);
            
            case 12: return DivIndicatorTemplate.u((Double)value);
            
            case 15: return DivIndicatorTemplate.y((Double)value);
            
            case 16: return DivIndicatorTemplate.e((Long)value);
            
            case 17: return DivInput.k((Double)value);
            
            case 18: return DivInput.B((String)value);
            
            case 19: return DivInput.t((Long)value);
            
            case 20: return DivInput.q((Long)value);
            
            case 24: return DivInputTemplate.F((Double)value);
            
            case 25: return DivInputTemplate.w((Long)value);
            
            case 26: return DivInputTemplate.i((String)value);
            
        }
        // Default for unmatched indices, e.g. 0 or 27, whose value then must be a Long.
        return DivInputTemplate.e((Long)value);
    }

    @Override
    public final boolean isValid(List list) {
        // The index is reread on every call; since it is final, one instance keeps hitting the
        // same branch.
        switch (index) {
            case 0: return DivImageTemplate.p(list);
            
            case 2: return DivImageTemplate.m(list);
            
            case 3: return DivImageTemplate.q(list);
            
            case 8: return DivIndicator.a(list);
            
            case 9: return DivIndicator.i(list);
            
            case 10: return DivIndicator.j(list);
            
            case 11: return DivIndicatorTemplate.p(list);
            
            case 13: return DivIndicatorTemplate.m(list);
            
            case 14: return DivIndicatorTemplate.w(list);
            
            case 21: return DivInput.g(list);
            
            case 22: return DivInput.y(list);
            
            case 23: return DivInput.r(list);
            
            case 28: return DivInputTemplate.f(list);
            
        }
        // Reached by any index not listed, 29 and above included.
        return DivInputTemplate.s(list);
    }
}
