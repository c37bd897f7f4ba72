/*
 * Routes validation and callback calls to static helpers, choosing the helper in some methods from
 * one integer set at construction. The same instance can serve as a value validator, a list
 * validator, a bundle restorer and several callback types. isValid, the five-int a and fromBundle
 * switch on variant, while the other methods call one fixed target each. Because each switch reads
 * the number on its own, one number can pick different delegates per interface: variant 6 sends
 * the five-int check to j50.c but the list check to DivCustomTemplate.f.
 */
package validators;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.DivCustom;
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
import com.yandex.mobile.ads.impl.ba1;
import com.yandex.mobile.ads.impl.br;
import com.yandex.mobile.ads.impl.gh1;
import com.yandex.mobile.ads.impl.hg0;
import com.yandex.mobile.ads.impl.j50;
import com.yandex.mobile.ads.impl.js;
import com.yandex.mobile.ads.impl.nh;
import com.yandex.mobile.ads.impl.pz;
import com.yandex.mobile.ads.impl.qh1;
import com.yandex.mobile.ads.impl.qn;
import com.yandex.mobile.ads.impl.s9_2;
import com.yandex.mobile.ads.impl.th1;
import com.yandex.mobile.ads.impl.tx;
import com.yandex.mobile.ads.impl.ty0;
import com.yandex.mobile.ads.impl.u10;
import com.yandex.mobile.ads.impl.uc0;
import com.yandex.mobile.ads.impl.vz;
import com.yandex.mobile.ads.impl.x22;
import com.yandex.mobile.ads.impl.xk0;
import com.yandex.mobile.ads.impl.xx;
import com.yandex.mobile.ads.impl.yk0;

import java.util.List;
import java.util.Map;

public final class CombinedValidator implements ValueValidator, ListValidator, qn, uc0.b_2, xx, nh.a_2, j50.a_2, uc0.a_2, u10 {
    // Selects which delegate each method forwards to.
    public final int variant;

    /**
     * Any int is accepted unchecked; a number no switch lists, such as 29 or -1, takes each
     * method's default branch.
     */
    public CombinedValidator(int variant) {
        this.variant = variant;
    }

    /**
     * A non-null argument of another type fails the cast with ClassCastException, so br.j never
     * receives it.
     */
    @Override
    public void a(Object obj, vz vzVar) {
        br.j((s9_2) obj, vzVar);
    }

    /**
     * Returns yk0.f's result unchanged; an argument that is not a qh1 fails the cast first.
     */
    @Override
    public Object apply(Object obj) {
        return yk0.f((qh1) obj);
    }

    @Override
    public boolean a(int i, int i2, int i3, int i4, int i5) {
        // Only 6 is singled out; every other number, including value or list numbers like 0 or 1,
        // takes the xk0.b path.
        switch (this.variant) {
            case 6:
                return j50.c(i, i2, i3, i4, i5);
            default:
                return xk0.b(i, i2, i3, i4, i5);
        }
    }

    @Override
    public boolean isValid(Object obj) {
        // Each case casts to the type its delegate takes, so the variant fixes the expected input
        // type: variant 13 needs a Long and throws ClassCastException on a String. A null passes
        // any cast and reaches the delegate as null.
        switch (this.variant) {
            case 0:
                return DivCustom.n((Double) obj);
            case 4:
                return DivCustomTemplate.q((Double) obj);
            case 10:
                return DivData.b((String) obj);
            case 12:
                return DivDisappearAction.d((String) obj);
            case 13:
                return DivDisappearAction.c((Long) obj);
            case 14:
                return DivDisappearActionTemplate.f((String) obj);
            case 15:
                return DivDisappearActionTemplate.g((Long) obj);
            case 17:
                return DivEdgeInsets.f((Long) obj);
            case 18:
                return DivEdgeInsets.j((Long) obj);
            case 19:
                return DivEdgeInsets.a((Long) obj);
            case 20:
                return DivEdgeInsetsTemplate.b((Long) obj);
            case 21:
                return DivEdgeInsetsTemplate.c((Long) obj);
            case 22:
                return DivEdgeInsetsTemplate.e((Long) obj);
            case 23:
                return DivExtension.a((String) obj);
            case 24:
                return DivFadeTransition.c((Double) obj);
            case 25:
                return DivFadeTransition.a((Long) obj);
            case 26:
                return DivFadeTransitionTemplate.c((Long) obj);
            case 27:
                return DivFixedCount.b((Long) obj);
            case 28:
                return DivFixedLengthInputMask.d((String) obj);
            // Catches every number not listed above, including list numbers such as 1 or 11, which
            // then need a String argument or fail the cast.
            default:
                return DivFixedLengthInputMask.e((String) obj);
        }
    }

    @Override
    public boolean isValid(List list) {
        // None of these case numbers appear among the value switch's labels; a value number such
        // as 0 used here falls to the default and is checked by DivDownloadCallbacksTemplate.a.
        switch (this.variant) {
            case 1:
                return DivCustom.o(list);
            case 2:
                return DivCustom.i(list);
            case 3:
                return DivCustom.l(list);
            case 5:
                return DivCustomTemplate.r(list);
            case 6:
                return DivCustomTemplate.f(list);
            case 7:
                return DivCustomTemplate.l(list);
            case 8:
                return DivCustomTemplate.g(list);
            case 9:
                return DivCustomTemplate.n(list);
            case 11:
                return DivData.a(list);
            default:
                return DivDownloadCallbacksTemplate.a(list);
        }
    }

    @Override
    public tx[] a() {
        return pz.b();
    }

    @Override
    public nh fromBundle(Bundle bundle) {
        // Reuses list numbers 3, 5, 7 and 11 to choose a restorer; any other number, 0 included,
        // restores through ty0.c_2.
        switch (this.variant) {
            case 3:
                return gh1.b_2.b(bundle);
            case 5:
                return hg0.b_2.b(bundle);
            case 7:
                return js.d_2.b(bundle);
            case 11:
                return th1.b(bundle);
            default:
                return ty0.c_2.b(bundle);
        }
    }

    /**
     * Casts the callback target to ty0.b_2 and tells it the first frame was rendered; any other
     * type fails the cast.
     */
    @Override
    public void invoke(Object obj) {
        ((ty0.b_2) obj).onRenderedFirstFrame();
    }

    /**
     * Runs ba1.b for every instance, with no branch on variant.
     */
    @Override
    public void onInitializationCompleted() {
        ba1.b();
    }

    /**
     * Passes this instance itself along with the Uri and map, so x22.a receives an object that
     * also serves the other interfaces above.
     */
    @Override
    public tx[] a(Uri uri, Map map) {
        return x22.a(this, uri, map);
    }
}
