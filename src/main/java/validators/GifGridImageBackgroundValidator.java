/*
 * Maps an index fixed at construction to one static check on the DivGifImage, DivGrid or DivImage
 * classes, their templates, or DivImageBackgroundTemplate, and returns that check's answer. The
 * same ruleIndex drives both overloads, so one instance is used either on a single value or on a
 * list. Of indexes 0 to 27, ten are value rules and eighteen are list rules, and no index appears
 * in both switches.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGifImageTemplate;
import com.yandex.div2.DivGrid;
import com.yandex.div2.DivGridTemplate;
import com.yandex.div2.DivImage;
import com.yandex.div2.DivImageBackgroundTemplate;
import com.yandex.div2.DivImageTemplate;

import java.util.List;

public final class GifGridImageBackgroundValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Any int is accepted, and nothing ties the index to one overload until a call is made.
     */
    public GifGridImageBackgroundValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Double branches such as index 12 need a boxed Double. Java casts do not convert between
        // wrapper types, so a Long passed there throws ClassCastException.
        switch (this.ruleIndex) {
            case 0: return DivGifImage.a((Long) value);
            case 1: return DivGifImage.f((String) value);
            case 7: return DivGifImageTemplate.o((Double) value);
            case 8: return DivGifImageTemplate.e((Long) value);
            case 12: return DivGrid.a((Double) value);
            case 13: return DivGrid.f((Long) value);
            case 16: return DivGridTemplate.w((String) value);
            case 21: return DivGridTemplate.u((Long) value);
            case 23: return DivImage.p((String) value);
            case 26: return DivImage.c((Long) value);
            // Catches every index not listed above, including list-rule ones like 2.
            default: return DivImageBackgroundTemplate.d((Double) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 2: return DivGifImageTemplate.a(list);
            case 3: return DivGifImageTemplate.C(list);
            case 4: return DivGifImageTemplate.v(list);
            case 5: return DivGifImageTemplate.B(list);
            case 6: return DivGifImageTemplate.f(list);
            case 9: return DivGrid.t(list);
            case 10: return DivGrid.b(list);
            case 11: return DivGrid.e(list);
            case 14: return DivGridTemplate.j(list);
            case 15: return DivGridTemplate.k(list);
            case 17: return DivGridTemplate.i(list);
            case 18: return DivGridTemplate.E(list);
            case 19: return DivGridTemplate.e(list);
            case 20: return DivGridTemplate.A(list);
            case 22: return DivImage.i(list);
            case 24: return DivImage.o(list);
            case 25: return DivImage.f(list);
            case 27: return DivImage.l(list);
            // Catches every unlisted index, index 0 among them.
            default: return DivImageTemplate.v(list);
        }
    }
}
