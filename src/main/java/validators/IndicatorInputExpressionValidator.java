/*
 * Chooses one static check from the indicator, input and input-expression classes according to an
 * int fixed at construction, then returns that check's result. isValid(Object) downcasts the value
 * per branch to String, Long or Double, and isValid(List) passes the list straight through.
 * Because the two switches never share a case number, an index written for one overload sends the
 * other overload to its fallback. Index 27 has no case in either switch.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputTemplate;
import com.yandex.div2.DivInputValidatorExpression;
import com.yandex.div2.DivInputValidatorExpressionTemplate;

import java.util.List;

public final class IndicatorInputExpressionValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * The selector is stored without any bounds check.
     */
    public IndicatorInputExpressionValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Trace: index 13 with "abc" casts to String and returns DivInput.u("abc"); the same index
        // with 5L throws ClassCastException at the cast.
        switch (index) {
            case 1: return DivIndicator.k((Double)value);
            
            case 3: return DivIndicator.m((Double)value);
            
            case 4: return DivIndicator.q((Long)value);
            
            case 5: return DivIndicator.r((String)value);
            
            case 6: return DivIndicatorTemplate.d((String)value);
            
            case 7: return DivIndicatorTemplate.v((Long)value);
            
            case 8: return DivIndicatorTemplate.k((Double)value);
            
            case 10: return DivIndicatorTemplate.j((Double)value);
            
            case 11: return DivIndicatorTemplate.a((Long)value);
            
            case 12: return DivInput.m((Long)value);
            
            case 13: return DivInput.u((String)value);
            
            case 14: return DivInput.x((Long)value);
            
            case 17: return DivInput.a((Long)value);
            
            case 18: return DivInput.i((String)value);
            
            case 19: return DivInputTemplate.C((String)value);
            
            case 20: return DivInputTemplate.n((String)value);
            
            case 21: return DivInputTemplate.G((Long)value);
            
            case 22: return DivInputTemplate.m((Long)value);
            
            // Index 28 is the only value branch that reaches DivInputValidatorExpression.
            case 28: return DivInputValidatorExpression.a((String)value);
            
        }
        // Every unlisted index, 27 included, is checked here as a String.
        return DivInputValidatorExpressionTemplate.a((String)value);
    }

    @Override
    public final boolean isValid(List list) {
        // Most list branches target input classes; only 0, 2 and 9 go to image or indicator
        // checks.
        switch (index) {
            case 0: return DivImageTemplate.k(list);
            
            case 2: return DivIndicator.h(list);
            
            case 9: return DivIndicatorTemplate.z(list);
            
            case 15: return DivInput.o(list);
            
            case 16: return DivInput.A(list);
            
            case 23: return DivInputTemplate.D(list);
            
            case 24: return DivInputTemplate.a(list);
            
            case 25: return DivInputTemplate.b(list);
            
            case 26: return DivInputTemplate.k(list);
            
        }
        // Default for any index not matched above.
        return DivInputTemplate.u(list);
    }
}
