/*
 * Routes a check, by an int fixed at construction, to one static predicate across the input,
 * input-validator, gradient, size, pager, phone-mask and scale-transition classes. The value
 * overload casts its argument to the type the chosen branch needs, String, Long or Double, while
 * the list overload forwards the list unchanged. The two switches share no case number. Index 25
 * appears in neither, so it falls through to both fallbacks.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivInputValidatorExpression;
import com.yandex.div2.DivInputValidatorExpressionTemplate;
import com.yandex.div2.DivInputValidatorRegex;
import com.yandex.div2.DivInputValidatorRegexTemplate;
import com.yandex.div2.DivLinearGradientTemplate;
import com.yandex.div2.DivMatchParentSize;
import com.yandex.div2.DivPager;
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivPercentageSize;
import com.yandex.div2.DivPhoneInputMask;
import com.yandex.div2.DivRadialGradient;
import com.yandex.div2.DivScaleTransition;
import com.yandex.div2.DivScaleTransitionTemplate;

import java.util.List;

public final class InputPagerScaleValidator implements ValueValidator, ListValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Accepts any int; a selector outside every case is not rejected but routed to a fallback.
     */
    public InputPagerScaleValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Example: index 12 with 1.5 casts to Double and returns DivPager.d(1.5); the Long
        // branches at 13 and 15 would throw ClassCastException if given a Double.
        switch (index) {
            case 0: return DivInputTemplate.g((String)value);
            
            case 3: return DivInputTemplate.r((Long)value);
            
            case 5: return DivInputValidatorExpression.b((String)value);
            
            case 6: return DivInputValidatorExpressionTemplate.c((String)value);
            
            case 7: return DivInputValidatorRegex.a((String)value);
            
            // Indices 7 through 9 are the regex validator checks, all taking a String.
            case 8: return DivInputValidatorRegexTemplate.f((String)value);
            
            case 9: return DivInputValidatorRegexTemplate.e((String)value);
            
            case 10: return DivLinearGradientTemplate.d((Long)value);
            
            case 11: return DivMatchParentSize.b((Double)value);
            
            case 12: return DivPager.d((Double)value);
            
            case 13: return DivPager.p((Long)value);
            
            case 15: return DivPager.h((Long)value);
            
            case 22: return DivPagerTemplate.r((Long)value);
            
            case 23: return DivPercentageSize.a((Double)value);
            
            case 24: return DivPhoneInputMask.a((String)value);
            
            case 26: return DivScaleTransition.f((Long)value);
            
            case 27: return DivScaleTransition.c((Double)value);
            
            case 28: return DivScaleTransition.b((Long)value);
            
        }
        // Default value check for unlisted indices such as 25 or the list-only 1; the argument
        // must be a Double.
        return DivScaleTransitionTemplate.e((Double)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Indices 1, 2 and 4 go to input-template list checks, and 14 to 21 go to pager ones.
        switch (index) {
            case 1: return DivInputTemplate.z(list);
            
            case 2: return DivInputTemplate.h(list);
            
            case 4: return DivInputTemplate.c(list);
            
            case 14: return DivPager.g(list);
            
            case 16: return DivPager.b(list);
            
            case 17: return DivPagerTemplate.d(list);
            
            case 18: return DivPagerTemplate.u(list);
            
            case 19: return DivPagerTemplate.o(list);
            
            case 20: return DivPagerTemplate.i(list);
            
            case 21: return DivPagerTemplate.m(list);
            
        }
        // Any other index, 25 and 29 upward included, uses this radial-gradient list check.
        return DivRadialGradient.a(list);
    }
}
