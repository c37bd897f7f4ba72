/*
 * Forwards value and list checks for tabs, tab title styles, text, ellipsis, text ranges and range
 * borders to static checks chosen by a number fixed at construction. The two switches read the
 * same field but list disjoint numbers, so one number maps to a specific check in at most one of
 * them.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivTabs;
import com.yandex.div2.DivTabsTemplate;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorder;

import java.util.List;

public final class TabsTextValidator implements ListValidator, ValueValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * The number is never checked against the case labels; unlisted ones take the default
     * branches.
     */
    public TabsTextValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Every case casts before delegating, so variant 2 with a Long throws ClassCastException;
        // null passes any cast and reaches the delegate.
        switch (this.variant) {
            case 1:
                return DivTabs.m((Long) obj);
            case 2:
                return DivTabs.d((String) obj);
            case 3:
                return DivTabs.TabTitleStyle.c((Long) obj);
            case 4:
                return DivTabs.TabTitleStyle.b((Long) obj);
            case 5:
                return DivTabs.TabTitleStyle.g((Long) obj);
            case 6:
                return DivTabsTemplate.b((Double) obj);
            case 11:
                return DivTabsTemplate.t((Long) obj);
            case 13:
                return DivTabsTemplate.TabTitleStyleTemplate.f((Long) obj);
            case 14:
                return DivTabsTemplate.TabTitleStyleTemplate.k((Long) obj);
            case 15:
                return DivTabsTemplate.TabTitleStyleTemplate.l((Long) obj);
            case 17:
                return DivText.p((String) obj);
            case 18:
                return DivText.s((Long) obj);
            case 19:
                return DivText.k((Long) obj);
            case 20:
                return DivText.z((Long) obj);
            case 21:
                return DivText.B((String) obj);
            case 25:
                return DivText.Ellipsis.a((String) obj);
            case 26:
                return DivText.Range.a((Long) obj);
            case 27:
                return DivText.Range.f((Long) obj);
            case 28:
                return DivText.Range.l((Long) obj);
            // Taken by 24, anything above 28, negatives and list numbers such as 0, each cast to
            // Long for DivTextRangeBorder.b.
            default:
                return DivTextRangeBorder.b((Long) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Value numbers such as 1 are unlisted here and end at DivText.Ellipsis.d.
        switch (this.variant) {
            case 0:
                return DivTabs.l(list);
            case 7:
                return DivTabsTemplate.j(list);
            case 8:
                return DivTabsTemplate.g(list);
            case 9:
                return DivTabsTemplate.w(list);
            case 10:
                return DivTabsTemplate.c(list);
            case 12:
                return DivTabsTemplate.x(list);
            case 16:
                return DivText.c(list);
            case 22:
                return DivText.y(list);
            case 23:
                return DivText.E(list);
            default:
                return DivText.Ellipsis.d(list);
        }
    }
}
