/*
 * Dispatches validation, by a constructor-fixed int, to one static predicate of the input,
 * input-validator, gradient, size, pager, phone-mask or scale-transition classes. isValid(Object)
 * narrows the value per branch to String, Long or Double before the call, and isValid(List) passes
 * the list through. Case numbers are split between the two switches with no overlap. Index 26 is
 * in neither, so it reaches both defaults.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivInputValidatorExpression;
import com.yandex.div2.DivInputValidatorExpressionTemplate;
import com.yandex.div2.DivInputValidatorRegex;
import com.yandex.div2.DivInputValidatorRegexTemplate;
import com.yandex.div2.DivLinearGradient;
import com.yandex.div2.DivLinearGradientTemplate;
import com.yandex.div2.DivMatchParentSizeTemplate;
import com.yandex.div2.DivPager;
import com.yandex.div2.DivPagerTemplate;
import com.yandex.div2.DivPercentageSizeTemplate;
import com.yandex.div2.DivPhoneInputMaskTemplate;
import com.yandex.div2.DivScaleTransition;

import java.util.List;

public final class InputRegexPagerValidator implements ValueValidator, ListValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Only stores the selector; out-of-range values are not refused.
     */
    public InputRegexPagerValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Trace: index 16 with 2L casts to Long and returns DivPager.i(2L); a Double there fails
        // at the cast before any check runs.
        switch (index) {
            case 0: return DivInputTemplate.y((String)value);
            
            case 1: return DivInputTemplate.q((Long)value);
            
            case 2: return DivInputTemplate.p((Long)value);
            
            case 3: return DivInputTemplate.d((String)value);
            
            case 6: return DivInputTemplate.H((Long)value);
            
            // Indices 8 through 12 all take Strings, covering the expression and regex validator
            // classes.
            case 8: return DivInputValidatorExpression.d((String)value);
            
            case 9: return DivInputValidatorExpressionTemplate.b((String)value);
            
            case 10: return DivInputValidatorRegex.c((String)value);
            
            case 11: return DivInputValidatorRegexTemplate.d((String)value);
            
            case 12: return DivInputValidatorRegexTemplate.a((String)value);
            
            case 15: return DivMatchParentSizeTemplate.a((Double)value);
            
            case 16: return DivPager.i((Long)value);
            
            case 18: return DivPager.k((Long)value);
            
            case 25: return DivPagerTemplate.f((Long)value);
            
            case 27: return DivPercentageSizeTemplate.b((Double)value);
            
            case 28: return DivPhoneInputMaskTemplate.b((String)value);
            
        }
        // Unlisted indices, such as 26 or the list-only 4, are checked here as a Long.
        return DivScaleTransition.i((Long)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Only indices 13 and 14 reach the gradient classes; the rest go to input or pager checks.
        switch (index) {
            case 4: return DivInputTemplate.E(list);
            
            case 5: return DivInputTemplate.J(list);
            
            case 7: return DivInputTemplate.I(list);
            
            case 13: return DivLinearGradient.c(list);
            
            case 14: return DivLinearGradientTemplate.a(list);
            
            case 17: return DivPager.r(list);
            
            case 19: return DivPager.l(list);
            
            case 20: return DivPagerTemplate.g(list);
            
            case 21: return DivPagerTemplate.x(list);
            
            case 22: return DivPagerTemplate.l(list);
            
            case 23: return DivPagerTemplate.y(list);
            
            case 24: return DivPagerTemplate.w(list);
            
        }
        // Default list check for indices outside the cases above.
        return DivPagerTemplate.b(list);
    }
}
