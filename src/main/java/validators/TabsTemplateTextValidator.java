/*
 * Forwards single-value and list checks for tabs templates, text, text range borders and text
 * templates to static methods chosen by a constructor-set number. Value and list checks sit in two
 * switches over the same field with different labels, so the number decides both which method has
 * a specific check and which argument type the cast expects.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorderTemplate;
import com.yandex.div2.DivTextTemplate;

import java.util.List;

public final class TabsTemplateTextValidator implements ValueValidator, ListValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * Stored without validation; unknown numbers select the defaults.
     */
    public TabsTemplateTextValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Casts to Long, String or Double per case; under variant 1 a String argument throws
        // ClassCastException, and a null passes through to the delegate.
        switch (this.variant) {
            case 0:
                return DivTabsTemplate.y((String) obj);
            case 1:
                return DivTabsTemplate.l((Long) obj);
            case 2:
                return DivTabsTemplate.q((Long) obj);
            case 6:
                return DivTabsTemplate.ItemTemplate.a((String) obj);
            case 7:
                return DivTabsTemplate.TabTitleStyleTemplate.j((Long) obj);
            case 8:
                return DivTabsTemplate.TabTitleStyleTemplate.i((String) obj);
            case 9:
                return DivTabsTemplate.TabTitleStyleTemplate.d((Long) obj);
            case 10:
                return DivText.m((Long) obj);
            case 12:
                return DivText.f((Long) obj);
            case 13:
                return DivText.h((Long) obj);
            case 15:
                return DivText.a((Double) obj);
            case 16:
                return DivText.v((Long) obj);
            case 19:
                return DivText.Image.b((Long) obj);
            case 20:
                return DivText.Range.j((Long) obj);
            case 21:
                return DivText.Range.h((String) obj);
            case 22:
                return DivText.Range.c((Long) obj);
            case 23:
                return DivTextRangeBorderTemplate.b((Long) obj);
            case 25:
                return DivTextTemplate.q((String) obj);
            case 26:
                return DivTextTemplate.f((String) obj);
            case 27:
                return DivTextTemplate.C((Long) obj);
            case 28:
                return DivTextTemplate.g((Long) obj);
            // Reached by 24, numbers above 28, negatives and list numbers like 3; the Double cast
            // then rejects Long or String values.
            default:
                return DivTextTemplate.B((Double) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Value numbers such as 0 are not listed and fall through to DivTextTemplate.l.
        switch (this.variant) {
            case 3:
                return DivTabsTemplate.n(list);
            case 4:
                return DivTabsTemplate.p(list);
            case 5:
                return DivTabsTemplate.e(list);
            case 11:
                return DivText.C(list);
            case 14:
                return DivText.d(list);
            case 17:
                return DivText.r(list);
            case 18:
                return DivText.Ellipsis.c(list);
            default:
                return DivTextTemplate.l(list);
        }
    }
}
