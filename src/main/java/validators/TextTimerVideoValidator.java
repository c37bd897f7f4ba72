/*
 * Sends value and list checks for text ranges, range borders, text templates, ellipsis, timers,
 * tooltips and video to static checks picked by the variant number. The value switch lists 0 to 3,
 * 5, 7, 8, 16, 17 and 19 to 25; the list switch lists the other numbers up to 28 except 26.
 */
package validators;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivText;
import com.yandex.div2.DivTextRangeBorderTemplate;
import com.yandex.div2.DivTextTemplate;
import com.yandex.div2.DivTimer;
import com.yandex.div2.DivTooltip;
import com.yandex.div2.DivTooltipTemplate;
import com.yandex.div2.DivVideo;

import java.util.List;

public final class TextTimerVideoValidator implements ValueValidator, ListValidator {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * Any int is stored; 26 and numbers beyond 28 hit both defaults.
     */
    public TextTimerVideoValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Each case casts to its delegate's type, so variant 21 given a Long throws
        // ClassCastException; null passes through.
        switch (this.variant) {
            case 0:
                return DivText.Range.i((Long) obj);
            case 1:
                return DivText.Range.d((Long) obj);
            case 2:
                return DivText.Range.b((Long) obj);
            case 3:
                return DivTextRangeBorderTemplate.a((Long) obj);
            case 5:
                return DivTextTemplate.k((Long) obj);
            case 7:
                return DivTextTemplate.s((Long) obj);
            case 8:
                return DivTextTemplate.P((Long) obj);
            case 16:
                return DivTextTemplate.EllipsisTemplate.b((String) obj);
            case 17:
                return DivTextTemplate.RangeTemplate.b((Long) obj);
            case 19:
                return DivTextTemplate.RangeTemplate.j((String) obj);
            case 20:
                return DivTextTemplate.RangeTemplate.k((Long) obj);
            case 21:
                return DivTimer.h((String) obj);
            case 22:
                return DivTimer.g((Long) obj);
            case 23:
                return DivTooltip.c((Long) obj);
            case 24:
                return DivTooltipTemplate.d((Long) obj);
            case 25:
                return DivVideo.w((Double) obj);
            // Covers 26 and all unlisted numbers, including list numbers such as 4, and expects a
            // String for DivVideo.u.
            default:
                return DivVideo.u((String) obj);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Value numbers such as 0 fall through to DivVideo.x.
        switch (this.variant) {
            case 4:
                return DivTextTemplate.D(list);
            case 6:
                return DivTextTemplate.p(list);
            case 9:
                return DivTextTemplate.A(list);
            case 10:
                return DivTextTemplate.j(list);
            case 11:
                return DivTextTemplate.e(list);
            case 12:
                return DivTextTemplate.t(list);
            case 13:
                return DivTextTemplate.I(list);
            case 14:
                return DivTextTemplate.H(list);
            case 15:
                return DivTextTemplate.EllipsisTemplate.h(list);
            case 18:
                return DivTextTemplate.RangeTemplate.l(list);
            case 27:
                return DivVideo.i(list);
            case 28:
                return DivVideo.h(list);
            default:
                return DivVideo.x(list);
        }
    }
}
