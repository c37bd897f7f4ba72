/*
 * Selects one static check among DivGifImageTemplate, DivGrid, DivGridTemplate, DivImage,
 * DivImageBackground and their template classes by a constructor-supplied index, then returns its
 * boolean. The Object overload handles single values and the List overload handles lists, and no
 * case number is shared between them. Of 0 to 28, only 27 is listed in neither switch, so it
 * reaches both defaults.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackground;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;

import java.util.List;

public final class GridImageBackgroundValidator implements ListValidator, ValueValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * The index is not checked, so an index outside 0 to 28 behaves like 27.
     */
    public GridImageBackgroundValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Index 19 casts to Double for DivGridTemplate.F, while index 20 casts to Long for
        // DivGridTemplate.C, so the caller must match the boxed type to each index.
        switch (this.ruleIndex) {
            case 3: return DivGifImageTemplate.i((Long) value);
            case 8: return DivGrid.h((String) value);
            case 9: return DivGrid.i((Long) value);
            case 12: return DivGrid.p((Long) value);
            case 19: return DivGridTemplate.F((Double) value);
            case 20: return DivGridTemplate.C((Long) value);
            case 21: return DivImage.k((String) value);
            case 22: return DivImage.r((String) value);
            case 24: return DivImage.m((Double) value);
            case 26: return DivImageBackground.b((Double) value);
            // Reached by 27 and by list-rule indexes, with a Double cast.
            default: return DivImageBackgroundTemplate.b((Double) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 0: return DivGifImageTemplate.t(list);
            case 1: return DivGifImageTemplate.y(list);
            case 2: return DivGifImageTemplate.m(list);
            case 4: return DivGifImageTemplate.D(list);
            case 5: return DivGifImageTemplate.g(list);
            case 6: return DivGifImageTemplate.w(list);
            case 7: return DivGifImageTemplate.s(list);
            case 10: return DivGrid.o(list);
            case 11: return DivGrid.d(list);
            case 13: return DivGridTemplate.r(list);
            case 14: return DivGridTemplate.x(list);
            case 15: return DivGridTemplate.b(list);
            case 16: return DivGridTemplate.f(list);
            case 17: return DivGridTemplate.q(list);
            case 18: return DivGridTemplate.p(list);
            case 23: return DivImage.s(list);
            case 25: return DivImage.u(list);
            case 28: return DivImageTemplate.w(list);
            // Reached by 27 and by value-rule indexes such as 3.
            default: return DivImageTemplate.b(list);
        }
    }
}
