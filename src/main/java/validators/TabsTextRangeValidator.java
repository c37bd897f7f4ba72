/*
 * Routes value and list checks for tabs, tab title styles, text, text images, text ranges and
 * range borders to static checks picked by the variant number. The list switch holds 0, 1 and
 * scattered numbers up to 23, while the value switch lists other numbers, so each listed number
 * has a specific check in one method only.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorder;
import com.yandex.div2.DivTextTemplate;

import java.util.List;

public final class TabsTextRangeValidator implements ListValidator, ValueValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * Accepts any int; only listed numbers reach a specific check.
     */
    public TabsTextRangeValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // A mismatched argument fails the cast, e.g. variant 15 with a Long throws
        // ClassCastException; null is passed on unchanged.
        switch (this.variant) {
            case 2:
                return DivTabs.TabTitleStyle.j((Long) obj);
            case 3:
                return DivTabs.TabTitleStyle.e((Long) obj);
            case 4:
                return DivTabs.TabTitleStyle.i((Long) obj);
            case 5:
                return DivTabsTemplate.m((String) obj);
            case 6:
                return DivTabsTemplate.f((Long) obj);
            case 7:
                return DivTabsTemplate.z((Long) obj);
            case 10:
                return DivTabsTemplate.h((Long) obj);
            case 12:
                return DivTabsTemplate.TabTitleStyleTemplate.b((Long) obj);
            case 13:
                return DivTabsTemplate.TabTitleStyleTemplate.h((Long) obj);
            case 14:
                return DivTabsTemplate.TabTitleStyleTemplate.g((Long) obj);
            case 15:
                return DivText.D((String) obj);
            case 16:
                return DivText.w((String) obj);
            case 18:
                return DivText.o((Long) obj);
            case 19:
                return DivText.l((Long) obj);
            case 24:
                return DivText.Image.a((Long) obj);
            case 25:
                return DivText.Range.g((Long) obj);
            case 26:
                return DivText.Range.k((String) obj);
            case 27:
                return DivText.Range.e((Long) obj);
            // Numbers not listed, such as 28 or list numbers 0 and 8, are cast to Long and checked
            // by DivTextRangeBorder.a.
            default:
                return DivTextRangeBorder.a((Long) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Value numbers like 2 fall through to DivTextTemplate.L, the default.
        switch (this.variant) {
            case 0:
                return DivTabs.n(list);
            case 1:
                return DivTabs.k(list);
            case 8:
                return DivTabsTemplate.k(list);
            case 9:
                return DivTabsTemplate.u(list);
            case 11:
                return DivTabsTemplate.v(list);
            case 17:
                return DivText.j(list);
            case 20:
                return DivText.e(list);
            case 21:
                return DivText.A(list);
            case 22:
                return DivText.x(list);
            case 23:
                return DivText.Ellipsis.b(list);
            default:
                return DivTextTemplate.L(list);
        }
    }
}
