/*
 * Selects, from a constructor-set number, one static check among the custom, data, disappear
 * action, download callbacks, edge insets, extension, fade transition, fixed count, input mask,
 * fixed size and focus parsers, and forwards a value or a list to it. Value cases cover 0, 5 and 7
 * through 27 except 11, and the list switch covers 1 to 4, 6 and 11, so the two label sets do not
 * overlap.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivCustomTemplate;
import com.yandex.div2.DivData;
import com.yandex.div2.DivDisappearAction;
import com.yandex.div2.DivDisappearActionTemplate;
import com.yandex.div2.DivDownloadCallbacksTemplate;
import com.yandex.div2.DivEdgeInsets;
import com.yandex.div2.DivEdgeInsetsTemplate;
import com.yandex.div2.DivExtension;
import com.yandex.div2.DivFadeTransition;
import com.yandex.div2.DivFadeTransitionTemplate;
import com.yandex.div2.DivFixedCount;
import com.yandex.div2.DivFixedLengthInputMask;
import com.yandex.div2.DivFixedLengthInputMaskTemplate;
import com.yandex.div2.DivFixedSizeTemplate;
import com.yandex.div2.DivFocus;

import java.util.List;

public final class TemplateValidator implements ValueValidator, ListValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * No range check; unlisted numbers reach the default branches.
     */
    public TemplateValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Cast mismatches throw ClassCastException, for example variant 5 with a Long; a null
        // argument is handed to the delegate.
        switch (this.variant) {
            case 0:
                return DivCustomTemplate.e((Long) obj);
            case 5:
                return DivData.f((String) obj);
            case 7:
                return DivDisappearAction.f((String) obj);
            case 8:
                return DivDisappearAction.h((Long) obj);
            case 9:
                return DivDisappearActionTemplate.a((String) obj);
            case 10:
                return DivDisappearActionTemplate.b((Long) obj);
            case 12:
                return DivEdgeInsets.g((Long) obj);
            case 13:
                return DivEdgeInsets.d((Long) obj);
            case 14:
                return DivEdgeInsets.l((Long) obj);
            case 15:
                return DivEdgeInsetsTemplate.g((Long) obj);
            case 16:
                return DivEdgeInsetsTemplate.d((Long) obj);
            case 17:
                return DivEdgeInsetsTemplate.j((Long) obj);
            case 18:
                return DivExtension.b((String) obj);
            case 19:
                return DivFadeTransition.e((Double) obj);
            case 20:
                return DivFadeTransition.f((Long) obj);
            case 21:
                return DivFadeTransitionTemplate.f((Long) obj);
            case 22:
                return DivFixedCount.a((Long) obj);
            case 23:
                return DivFixedLengthInputMask.a((String) obj);
            case 24:
                return DivFixedLengthInputMask.PatternElement.d((String) obj);
            case 25:
                return DivFixedLengthInputMaskTemplate.e((String) obj);
            case 26:
                return DivFixedLengthInputMaskTemplate.b((String) obj);
            case 27:
                return DivFixedLengthInputMaskTemplate.PatternElementTemplate.b((String) obj);
            // Catches 28 and up, negatives and list numbers such as 1, all cast to Long for
            // DivFixedSizeTemplate.b.
            default:
                return DivFixedSizeTemplate.b((Long) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Any value number, such as 0 or 5, is unlisted here and ends at DivFocus.b.
        switch (this.variant) {
            case 1:
                return DivCustomTemplate.j(list);
            case 2:
                return DivCustomTemplate.k(list);
            case 3:
                return DivCustomTemplate.c(list);
            case 4:
                return DivCustomTemplate.d(list);
            case 6:
                return DivData.d(list);
            case 11:
                return DivDownloadCallbacksTemplate.b(list);
            default:
                return DivFocus.b(list);
        }
    }
}
