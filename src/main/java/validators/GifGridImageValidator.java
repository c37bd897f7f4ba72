/*
 * Dispatches on a fixed index to one static check on DivGifImage, DivGrid, DivImage or their
 * templates. ListValidator and ValueValidator calls share the index, and each case number appears
 * in at most one switch. Index 26 appears in neither, so it reaches both defaults: DivImage.e with
 * a Long cast for values, and DivImage.n for lists.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;

import java.util.List;

public final class GifGridImageValidator implements ListValidator, ValueValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * The index is kept as given, and because it is final an instance never changes its rule.
     */
    public GifGridImageValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // For index 10 the value must be a Double, which is passed to DivGifImageTemplate.d, while
        // index 11 next to it expects a Long.
        switch (this.ruleIndex) {
            case 1: return DivGifImage.n((Long) value);
            case 3: return DivGifImage.g((Long) value);
            case 6: return DivGifImageTemplate.p((String) value);
            case 7: return DivGifImageTemplate.h((String) value);
            case 10: return DivGifImageTemplate.d((Double) value);
            case 11: return DivGifImageTemplate.k((Long) value);
            case 16: return DivGrid.k((Long) value);
            case 19: return DivGridTemplate.o((String) value);
            case 21: return DivGridTemplate.a((Long) value);
            case 25: return DivGridTemplate.B((Long) value);
            case 27: return DivImage.q((Long) value);
            case 28: return DivImage.d((Double) value);
            // Any index not listed here, such as 26 or list-rule 0, casts the value to Long.
            default: return DivImage.e((Long) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 0: return DivGifImage.j(list);
            case 2: return DivGifImage.p(list);
            case 4: return DivGifImage.r(list);
            case 5: return DivGifImageTemplate.A(list);
            case 8: return DivGifImageTemplate.b(list);
            case 9: return DivGifImageTemplate.q(list);
            case 12: return DivGrid.r(list);
            case 13: return DivGrid.c(list);
            case 14: return DivGrid.g(list);
            case 15: return DivGrid.l(list);
            case 17: return DivGrid.u(list);
            case 18: return DivGridTemplate.D(list);
            case 20: return DivGridTemplate.c(list);
            case 22: return DivGridTemplate.d(list);
            case 23: return DivGridTemplate.h(list);
            case 24: return DivGridTemplate.y(list);
            // Any index not listed here, such as 26 or value-rule 1, lands here.
            default: return DivImage.n(list);
        }
    }
}
