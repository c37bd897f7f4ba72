/*
 * Picks one static value or list check for the fade transition, fixed count, input mask, fixed
 * size, focus and gallery parsers from a number set at construction, then forwards the argument to
 * it. The two isValid methods switch on that same number but list different case labels, so a
 * number listed in one method reaches the other only through its default branch.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivFadeTransitionTemplate;
import com.yandex.div2.DivFixedCountTemplate;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivFixedSizeTemplate;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGalleryTemplate;

import java.util.List;

public final class FocusGalleryValidator implements ValueValidator, ListValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * The number is stored as given and never range-checked.
     */
    public FocusGalleryValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // A wrong argument type fails the cast with ClassCastException before any check runs, for
        // example a Double under variant 1, which expects a Long; a null argument passes the cast
        // and goes to the delegate.
        switch (this.variant) {
            case 0:
                return DivFadeTransitionTemplate.e((Double) obj);
            case 1:
                return DivFadeTransitionTemplate.b((Long) obj);
            case 2:
                return DivFixedCountTemplate.b((Long) obj);
            case 4:
                return DivFixedLengthInputMask.PatternElement.c((String) obj);
            case 5:
                return DivFixedLengthInputMaskTemplate.c((String) obj);
            case 6:
                return DivFixedLengthInputMaskTemplate.f((String) obj);
            case 7:
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.d((String) obj);
            case 8:
                return DivFixedSizeTemplate.a((Long) obj);
            case 9:
                return DivFocus.NextFocusIds.c((String) obj);
            case 10:
                return DivFocus.NextFocusIds.b((String) obj);
            case 11:
                return DivFocus.NextFocusIds.j((String) obj);
            case 13:
                return DivFocusTemplate.NextFocusIdsTemplate.h((String) obj);
            case 14:
                return DivFocusTemplate.NextFocusIdsTemplate.b((String) obj);
            case 15:
                return DivFocusTemplate.NextFocusIdsTemplate.g((String) obj);
            case 17:
                return DivGallery.d((Long) obj);
            case 18:
                return DivGallery.v((Long) obj);
            case 20:
                return DivGallery.u((Long) obj);
            case 21:
                return DivGallery.a((Long) obj);
            case 22:
                return DivGalleryTemplate.E((Long) obj);
            case 24:
                return DivGalleryTemplate.k((Long) obj);
            case 25:
                return DivGalleryTemplate.b((Long) obj);
            case 28:
                return DivGalleryTemplate.c((Long) obj);
            // Handles 27 and all unlisted numbers with a Long cast, so list numbers such as 3 or
            // 12 arriving here need a Long argument.
            default:
                return DivGalleryTemplate.d((Long) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Numbers missing here, such as value variant 0, reach DivGalleryTemplate.u through the
        // default branch.
        switch (this.variant) {
            case 3:
                return DivFixedLengthInputMask.b(list);
            case 12:
                return DivFocusTemplate.a(list);
            case 16:
                return DivGallery.m(list);
            case 19:
                return DivGallery.q(list);
            case 23:
                return DivGalleryTemplate.e(list);
            case 26:
                return DivGalleryTemplate.r(list);
            default:
                return DivGalleryTemplate.u(list);
        }
    }
}
