/*
 * Implements many listener and validator interfaces in one class, and chooses some behaviour from
 * the int fixed at construction. Both apply and the two isValid overloads switch on that code, and
 * each branch sends its argument to one static check or conversion. The other callbacks ignore the
 * code and pass their argument to one static call each. A caller must pair each code with the
 * input class its branch casts to, or the cast throws ClassCastException.
 */
package app.coloring.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.store.EventStore;
import app.transport.Transformer;
import com.telmevia.coloringbook.Launcher;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div2.ArrayVariable;
import com.yandex.div2.BoolVariable;
import com.yandex.div2.ColorVariable;
import com.yandex.div2.DictVariable;
import com.yandex.div2.DivAbsoluteEdgeInsets;
import com.yandex.div2.DivAbsoluteEdgeInsetsTemplate;
import com.yandex.div2.DivAccessibility;
import com.yandex.div2.DivAccessibilityTemplate;
import com.yandex.div2.DivAction;
import com.yandex.div2.DivActionArrayInsertValueTemplate;
import com.yandex.div2.DivActionArrayRemoveValueTemplate;
import com.yandex.div2.DivActionFocusElementTemplate;
import com.yandex.div2.DivActionSetVariableTemplate;
import com.yandex.div2.DivActionTemplate;
import com.yandex.div2.DivAnimation;
import com.yandex.div2.DivAnimationTemplate;

import java.util.List;

public final class AdapterDelegate implements ConsentInformation.OnConsentInfoUpdateFailureListener,
    EventStore.Function, 
    LibraryVersionComponent.VersionExtractor,
    Transformer, INativeTokenGeneratorListener, DivPreloader.Callback, HistogramFilter, ValueValidator, ListValidator {
    
	/**
	 * Chooses the branch in apply and in both isValid overloads. It is set once and never changed.
	 */
	public final int type;

	public AdapterDelegate(int type) {
        this.type = type;
    }

	@Override
    public Object apply(Object input) {
        // Type 2 returns the first column of the cursor's next row as a long, or 0 when the cursor
        // has no further row. Every other type casts the input to PerfMetric and returns its
        // serialized bytes.
        switch (this.type) {
        case 2:
            Cursor cursor = (Cursor) input;
            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        default:
            return ((PerfMetric)input).toByteArray();
        }
    }

	@Override
    public void finish(boolean loaded) {
        DivPreloader.a(loaded);
    }

	@Override
	public String extract(Object context) {
		// The argument must be an android Context, or the cast fails.
		return FirebaseCommonRegistrar.b((Context) context);
	}
	
	@Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }
    
	@Override
    public boolean report(String value) {
        return HistogramFilter.Companion.b(value);
    }
    
    @Override
    public final boolean isValid(Object value) {
        // Codes 9 to 12, 17 to 25 and 27 expect a String, and codes 13 to 16 expect a Long. Code
        // 26 and any other unlisted code fall to the default branch, which casts to Long.
        switch (this.type) {
        case 9:
            return ArrayVariable.b((String) value);
        case 10:
            return BoolVariable.b((String) value);
        case 11:
            return ColorVariable.b((String) value);
        case 12:
            return DictVariable.b((String) value);
        case 13:
            return DivAbsoluteEdgeInsets.f((Long) value);
        case 14:
            return DivAbsoluteEdgeInsets.g((Long) value);
        case 15:
            return DivAbsoluteEdgeInsetsTemplate.f((Long) value);
        case 16:
            return DivAbsoluteEdgeInsetsTemplate.d((Long) value);
        case 17:
            return DivAccessibility.f((String) value);
        case 18:
            return DivAccessibility.d((String) value);
        case 19:
            return DivAccessibilityTemplate.f((String) value);
        case 20:
            return DivAction.c((String) value);
        case 21:
            return DivAction.MenuItem.a((String) value);
        case 22:
            return DivActionArrayInsertValueTemplate.a((String) value);
        case 23:
            return DivActionArrayRemoveValueTemplate.a((String) value);
        case 24:
            return DivActionFocusElementTemplate.a((String) value);
        case 25:
            return DivActionSetVariableTemplate.b((String) value);
        case 27:
            return DivActionTemplate.MenuItemTemplate.c((String) value);
        default:
            // Also reached by code 26 and by codes used only by the other callbacks, so their
            // value must be a Long here.
            return DivAnimation.e((Long) value);
        }
    }

    @Override
    public final boolean isValid(List values) {
        // Only code 26 uses the first list check. Code 27 and every other code share the default
        // branch.
        switch (this.type) {
        case 26:
            return DivActionTemplate.b(values);
        case 27:
        default:
            return DivAnimationTemplate.a(values);
        }
    }
    
}
