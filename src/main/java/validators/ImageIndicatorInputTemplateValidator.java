/*
 * Maps a fixed int to one static predicate on the image, indicator or input classes and returns
 * that predicate's boolean. Two entry points share the index: isValid(Object) casts its argument
 * per branch to String, Long or Double, and isValid(List) hands the list over as is. No number
 * appears as a case label in both switches, and index 24 appears in neither, so it reaches both
 * fallbacks.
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

public final class ImageIndicatorInputTemplateValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Stores the selector only; nothing is computed or checked until a validation call.
     */
    public ImageIndicatorInputTemplateValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Example: index 28 with 0.5 casts to Double and yields DivInputTemplate.o(0.5); index 28
        // with a String would fail at the cast.
        switch (index) {
            case 1: return DivImageTemplate.D((String)value);
            
            case 2: return DivImageTemplate.n((String)value);
            
            case 6: return DivImageTemplate.A((Long)value);
            
            case 7: return DivIndicator.o((Double)value);
            
            case 8: return DivIndicator.b((Long)value);
            
            case 10: return DivIndicator.g((Double)value);
            
            case 13: return DivIndicatorTemplate.o((Double)value);
            
            case 19: return DivInput.p((String)value);
            
            case 20: return DivInput.e((Long)value);
            
            case 21: return DivInput.v((Double)value);
            
            case 22: return DivInput.n((String)value);
            
            case 25: return DivInput.b((Long)value);
            
            case 26: return DivInputTemplate.x((Long)value);
            
            case 27: return DivInputTemplate.v((String)value);
            
            case 28: return DivInputTemplate.o((Double)value);
            
        }
        // Catch-all for unlisted indices, whose value must then be a Long.
        return DivInputTemplate.B((Long)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Each branch returns its target's answer directly, with no combining of results.
        switch (index) {
            case 0: return DivImageTemplate.i(list);
            
            case 3: return DivImageTemplate.F(list);
            
            case 4: return DivImageTemplate.o(list);
            
            case 5: return DivImageTemplate.e(list);
            
            case 9: return DivIndicator.p(list);
            
            case 11: return DivIndicator.s(list);
            
            case 12: return DivIndicatorTemplate.n(list);
            
            case 14: return DivIndicatorTemplate.i(list);
            
            case 15: return DivIndicatorTemplate.t(list);
            
            case 16: return DivIndicatorTemplate.f(list);
            
            case 17: return DivIndicatorTemplate.h(list);
            
            case 18: return DivIndicatorTemplate.c(list);
            
            case 23: return DivInput.l(list);
            
        }
        // Unlisted indices, 24 among them, end here.
        return DivInput.d(list);
    }
}
