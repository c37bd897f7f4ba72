/*
 * Picks one static check on the DivFocus, DivGallery or DivGifImage classes or their templates,
 * using an index fixed at construction, and returns that check's result. Both isValid overloads
 * switch on the same ruleIndex: single values go through the Object overload and lists through the
 * List overload. Indexes 0 to 27 each appear in exactly one of the two switches.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGifImage;
import com.yandex.div2.DivGifImageTemplate;

import java.util.List;

public final class FocusGalleryGifTemplateValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Stores the index without a range check, so an index above 27 or below 0 only ever reaches
     * the default branches.
     */
    public FocusGalleryGifTemplateValidator(int index) {
        this.ruleIndex = index;
    }

    /**
     * Each branch casts value to the type its check takes. For index 6 the value is cast to Long
     * and DivGallery.h decides, so passing a String with that index throws ClassCastException.
     */
    @Override
    public final boolean isValid(Object value) {
        switch (this.ruleIndex) {
            case 0: return DivFocus.NextFocusIds.f((String) value);
            case 1: return DivFocus.NextFocusIds.g((String) value);
            case 4: return DivFocusTemplate.NextFocusIdsTemplate.i((String) value);
            case 5: return DivFocusTemplate.NextFocusIdsTemplate.j((String) value);
            case 6: return DivGallery.h((Long) value);
            case 7: return DivGallery.e((String) value);
            case 8: return DivGallery.j((Long) value);
            case 10: return DivGallery.c((Long) value);
            case 11: return DivGallery.l((Long) value);
            case 12: return DivGalleryTemplate.z((Long) value);
            case 14: return DivGalleryTemplate.t((Long) value);
            case 19: return DivGalleryTemplate.j((Long) value);
            case 20: return DivGifImage.t((String) value);
            case 21: return DivGifImage.i((Long) value);
            case 26: return DivGifImageTemplate.r((String) value);
            case 27: return DivGifImageTemplate.x((String) value);
            // Also reached by list-rule indexes such as 2, which then cast value to Long.
            default: return DivGifImageTemplate.l((Long) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 2: return DivFocusTemplate.b(list);
            case 3: return DivFocusTemplate.f(list);
            case 9: return DivGallery.g(list);
            case 13: return DivGalleryTemplate.A(list);
            case 15: return DivGalleryTemplate.v(list);
            case 16: return DivGalleryTemplate.D(list);
            case 17: return DivGalleryTemplate.a(list);
            case 18: return DivGalleryTemplate.w(list);
            case 22: return DivGifImage.e(list);
            case 23: return DivGifImage.h(list);
            case 24: return DivGifImage.m(list);
            case 25: return DivGifImageTemplate.n(list);
            // Also reached by value-rule indexes such as 0 and 6.
            default: return DivGifImageTemplate.u(list);
        }
    }
}
