/*
 * Checks single values and lists for the input mask, fixed size, focus, gallery and GIF image
 * parsers by forwarding to static checks, picking the check from the variant number fixed at
 * construction. The value and list switches list separate case numbers, so a given number reaches
 * a listed check through only one of the two methods.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivFixedSize;
import com.yandex.div2.DivFocus;
import com.yandex.div2.DivFocusTemplate;
import com.yandex.div2.DivGallery;
import com.yandex.div2.DivGalleryTemplate;
import com.yandex.div2.DivGifImage;

import java.util.List;

public final class FocusGalleryGifValidator implements ValueValidator, ListValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * No range check: numbers outside the case labels land on the default branches.
     */
    public FocusGalleryGifValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Each cast matches its delegate's parameter type; variant 4 given a String throws
        // ClassCastException, while null passes the cast and reaches the delegate.
        switch (this.variant) {
            case 0:
                return DivFixedLengthInputMask.c((String) obj);
            case 1:
                return DivFixedLengthInputMask.PatternElement.a((String) obj);
            case 3:
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.c((String) obj);
            case 4:
                return DivFixedSize.a((Long) obj);
            case 6:
                return DivFocus.NextFocusIds.d((String) obj);
            case 7:
                return DivFocus.NextFocusIds.e((String) obj);
            case 8:
                return DivFocus.NextFocusIds.h((String) obj);
            case 10:
                return DivFocusTemplate.NextFocusIdsTemplate.f((String) obj);
            case 11:
                return DivFocusTemplate.NextFocusIdsTemplate.a((String) obj);
            case 12:
                return DivFocusTemplate.NextFocusIdsTemplate.d((String) obj);
            case 14:
                return DivGallery.r((Long) obj);
            case 15:
                return DivGallery.b((Double) obj);
            case 17:
                return DivGallery.p((Long) obj);
            case 18:
                return DivGallery.s((Long) obj);
            case 20:
                return DivGalleryTemplate.q((String) obj);
            case 21:
                return DivGalleryTemplate.p((Double) obj);
            case 22:
                return DivGalleryTemplate.h((Long) obj);
            case 25:
                return DivGalleryTemplate.m((Long) obj);
            case 26:
                return DivGalleryTemplate.C((Long) obj);
            case 27:
                return DivGifImage.d((String) obj);
            // Covers 28 and every unlisted number, including list numbers such as 2 or 5, and
            // casts to Double, so a Long or String argument there fails.
            default:
                return DivGifImage.b((Double) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // A value number such as 0 is not listed here and falls through to DivGifImage.s.
        switch (this.variant) {
            case 2:
                return DivFixedLengthInputMaskTemplate.a(list);
            case 5:
                return DivFocus.c(list);
            case 9:
                return DivFocusTemplate.e(list);
            case 13:
                return DivGallery.n(list);
            case 16:
                return DivGallery.o(list);
            case 19:
                return DivGalleryTemplate.g(list);
            case 23:
                return DivGalleryTemplate.F(list);
            case 24:
                return DivGalleryTemplate.i(list);
            default:
                return DivGifImage.s(list);
        }
    }
}
