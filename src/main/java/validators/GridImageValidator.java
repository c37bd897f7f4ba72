/*
 * Routes a validation check to one static predicate on the grid, gif-image and image types, picked
 * by an integer fixed when the instance is built. The class serves as both a value validator and a
 * list validator. The single-value overload casts its argument to String, Long or Double to match
 * the chosen target, and the list overload passes the list through unchanged. Both overloads read
 * the same index, so a caller must pair an index with the overload that has a case for it.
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

public final class GridImageValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * The index is never checked here; any int is accepted and only decides which branch runs
     * later.
     */
    public GridImageValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // For example, index 4 with the value 7L casts to Long and returns the result of
        // DivGrid.m; a String there would throw ClassCastException at the cast.
        switch (index) {
            case 3: return DivGrid.n((String)value);
            
            case 4: return DivGrid.m((Long)value);
            
            case 5: return DivGrid.j((Double)value);
            
            case 6: return DivGrid.s((Long)value);
            
            case 11: return DivGridTemplate.v((Long)value);
            
            case 13: return DivGridTemplate.m((Double)value);
            
            case 15: return DivGridTemplate.t((Long)value);
            
            case 16: return DivImage.t((String)value);
            
            case 17: return DivImage.b((Long)value);
            
            case 21: return DivImageBackground.c((Double)value);
            
            case 26: return DivImageTemplate.l((Long)value);
            
        }
        // Every index without a case above, including list-only ones such as 0 or 7, lands here
        // and is cast to Double.
        return DivImageTemplate.u((Double)value);
    }

    @Override
    public final boolean isValid(List list) {
        // The list reaches its target with no cast or copy at this level.
        switch (index) {
            case 0: return DivGifImageTemplate.c(list);
            
            case 1: return DivGifImageTemplate.z(list);
            
            case 2: return DivGifImageTemplate.j(list);
            
            case 7: return DivGrid.q(list);
            
            case 8: return DivGridTemplate.g(list);
            
            case 9: return DivGridTemplate.l(list);
            
            case 10: return DivGridTemplate.s(list);
            
            case 12: return DivGridTemplate.z(list);
            
            case 14: return DivGridTemplate.n(list);
            
            case 18: return DivImage.h(list);
            
            case 19: return DivImage.g(list);
            
            case 20: return DivImage.a(list);
            
            case 22: return DivImageBackgroundTemplate.c(list);
            
            case 23: return DivImageTemplate.E(list);
            
            case 24: return DivImageTemplate.x(list);
            
            case 25: return DivImageTemplate.h(list);
            
            case 27: return DivImageTemplate.a(list);
            
        }
        // Indices matching no case, such as the value-only 3 or 16, fall through to this target.
        return DivImageTemplate.r(list);
    }
}
