/*
 * Turns an index chosen at construction into a call to one static check on the input-mask,
 * fixed-size, focus, gallery or GIF classes, including the nested PatternElement and NextFocusIds
 * types. Fourteen indexes go to the Object overload and fourteen to the List overload; together
 * they cover 0 to 27 with no overlap. Calling the overload that does not list an instance's index
 * sends the input to that overload's default instead.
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

public final class MaskFocusGalleryValidator implements ValueValidator, ListValidator {
    // Selects which validation rule this instance delegates to.
    public final int ruleIndex;

    /**
     * Keeps the index for later calls, and an index of 28 or above reaches the defaults.
     */
    public MaskFocusGalleryValidator(int index) {
        this.ruleIndex = index;
    }

    @Override
    public final boolean isValid(Object value) {
        // Cases 5 and 6 both cast to String but call different checks, DivFocus.NextFocusIds.i and
        // DivFocus.NextFocusIds.a, so adjacent indexes are not interchangeable.
        switch (this.ruleIndex) {
            case 0: return DivFixedLengthInputMask.PatternElement.b((String) value);
            case 2: return DivFixedLengthInputMaskTemplate.PatternElementTemplate.a((String) value);
            case 3: return DivFixedSize.b((Long) value);
            case 5: return DivFocus.NextFocusIds.i((String) value);
            case 6: return DivFocus.NextFocusIds.a((String) value);
            case 9: return DivFocusTemplate.NextFocusIdsTemplate.e((String) value);
            case 10: return DivFocusTemplate.NextFocusIdsTemplate.c((String) value);
            case 11: return DivGallery.w((Double) value);
            case 12: return DivGallery.i((String) value);
            case 16: return DivGallery.f((Long) value);
            case 17: return DivGalleryTemplate.x((Double) value);
            case 19: return DivGalleryTemplate.l((String) value);
            case 24: return DivGalleryTemplate.o((Long) value);
            case 26: return DivGifImage.o((String) value);
            // Unlisted indexes land here and cast value to Double.
            default: return DivGifImage.q((Double) value);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (this.ruleIndex) {
            case 1: return DivFixedLengthInputMaskTemplate.d(list);
            case 4: return DivFocus.a(list);
            case 7: return DivFocusTemplate.d(list);
            case 8: return DivFocusTemplate.c(list);
            case 13: return DivGallery.t(list);
            case 14: return DivGallery.k(list);
            case 15: return DivGallery.x(list);
            case 18: return DivGalleryTemplate.s(list);
            case 20: return DivGalleryTemplate.n(list);
            case 21: return DivGalleryTemplate.y(list);
            case 22: return DivGalleryTemplate.f(list);
            case 23: return DivGalleryTemplate.B(list);
            case 25: return DivGifImage.c(list);
            case 27: return DivGifImage.l(list);
            // Unlisted indexes, including value-rule ones like 0, land here.
            default: return DivGifImage.k(list);
        }
    }
}
