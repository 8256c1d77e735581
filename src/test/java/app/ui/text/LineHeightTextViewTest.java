/*
 * Checks when LineHeightTextView takes the line height from its text appearance: only when the
 * view's own attributes set none, again on a later setTextAppearance call, and never when the
 * theme turns it off.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import com.prisatra.exercises.fitness.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    private static final int STYLED = 200; // material_text_view_test_line_height
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Every attribute set names the test appearance, and an own lineHeight is added only when one
     * is given, so both cases share one appearance.
     */
    private static LineHeightTextView view(Context context, String own) {
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TestStyleWithLineHeight");
        return new LineHeightTextView(context, (own == null ? attrs : attrs.addAttribute(R.attr.lineHeight, own)).build());
    }

    @Test
    public void appearanceLineHeightOnlyWhenTheViewSetsNone() {
        assertEquals(STYLED, view(context, null).getLineHeight());
        LineHeightTextView own = view(context, "100px");
        assertEquals(100, own.getLineHeight());
        // A later setTextAppearance replaces the own 100px value with the appearance's 200.
        own.setTextAppearance(context, R.style.TestStyleWithLineHeight);
        assertEquals(STYLED, own.getLineHeight());
    }

    @Test
    public void themeFlagTurnsTheAppearanceLineHeightOff() {
        // The disabling theme wraps the app-themed context, so only the flag differs from the
        // first test.
        Context off = new ContextThemeWrapper(context, R.style.TestThemeWithLineHeightDisabled);
        LineHeightTextView view = view(off, null);
        assertNotEquals(STYLED, view.getLineHeight());
        view.setTextAppearance(off, R.style.TestStyleWithLineHeight);
        assertNotEquals(STYLED, view.getLineHeight());
    }
}
