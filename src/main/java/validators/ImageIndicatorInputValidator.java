/*
 * Selects, by an int given at construction, one static predicate across the image,
 * image-background, indicator and input classes and returns its verdict. The value overload casts
 * the object to the branch's expected type (String, Long or Double), and the list overload
 * forwards the list unchanged. Both overloads read the same final index. The two switches use
 * disjoint case numbers, and index 26 is listed in neither.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackground;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;
import com.yandex.div2.DivIndicator;
import com.yandex.div2.DivIndicatorTemplate;
import com.yandex.div2.DivInput;
import com.yandex.div2.DivInputTemplate;

import java.util.List;

public final class ImageIndicatorInputValidator implements ListValidator, ValueValidator {
    // Selects which validator this instance delegates to.
    public final int index;

    /**
     * Any int is kept as is; the selector is not validated.
     */
    public ImageIndicatorInputValidator(int index) {
        this.index = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // For instance, index 14 with 3L casts to Long and returns DivIndicator.c(3L).
        switch (index) {
            case 4: return DivImageTemplate.C((String)value);
            
            case 6: return DivImageTemplate.f((Long)value);
            
            case 11: return DivIndicator.l((Double)value);
            
            case 13: return DivIndicator.d((Double)value);
            
            case 14: return DivIndicator.c((Long)value);
            
            case 15: return DivIndicatorTemplate.b((Double)value);
            
            case 16: return DivIndicatorTemplate.q((String)value);
            
            case 17: return DivIndicatorTemplate.s((Long)value);
            
            case 22: return DivInput.j((String)value);
            
            case 23: return DivInput.h((Long)value);
            
            case 24: return DivInput.s((Long)value);
            
            case 25: return DivInput.f((String)value);
            
            case 27: return DivInput.c((Long)value);
            
            case 28: return DivInput.z((String)value);
            
        }
        // Fallback for indices not listed, such as 26 or the list-only 0, and the value must be a
        // String.
        return DivInputTemplate.l((String)value);
    }

    @Override
    public final boolean isValid(List list) {
        // A value-validator index such as 14 skips every case here and lands on the fallback
        // below.
        switch (index) {
            case 0: return DivImage.j(list);
            
            case 1: return DivImageBackground.a(list);
            
            case 2: return DivImageBackgroundTemplate.a(list);
            
            case 3: return DivImageTemplate.j(list);
            
            case 5: return DivImageTemplate.g(list);
            
            case 7: return DivImageTemplate.z(list);
            
            case 8: return DivImageTemplate.c(list);
            
            case 9: return DivImageTemplate.y(list);
            
            case 10: return DivImageTemplate.B(list);
            
            case 12: return DivIndicator.n(list);
            
            case 18: return DivIndicatorTemplate.l(list);
            
            case 19: return DivIndicatorTemplate.x(list);
            
            case 20: return DivIndicatorTemplate.g(list);
            
            case 21: return DivIndicatorTemplate.r(list);
            
        }
        // Default list check for every other index.
        return DivInput.w(list);
    }
}
