/*
 * Checks two view helpers: GradientTextRunnable must leave text without a size alone and, once the
 * text is laid out, paint it white with a vertical linear gradient; ZoomFadePageTransformer must
 * scale, fade and offset a page from its pager position.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gradientPaintsOnlyLaidOutTextTopToBottom() {
        TextView view = new TextView(app);
        view.setText("Jaw");
        GradientTextRunnable gradient = new GradientTextRunnable(view, new int[]{Color.RED, Color.BLUE});
        gradient.run();
        // Before measure and layout the view has no size, and no shader is set.
        assertNull(view.getPaint().getShader());

        int exactly = View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(400, exactly), View.MeasureSpec.makeMeasureSpec(100, exactly));
        view.layout(0, 0, 400, 100);
        gradient.run();
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        LinearGradient shader = (LinearGradient) view.getPaint().getShader();
        float x0 = ReflectionHelpers.getField(shader, "mX0");
        float x1 = ReflectionHelpers.getField(shader, "mX1");
        float y0 = ReflectionHelpers.getField(shader, "mY0");
        float y1 = ReflectionHelpers.getField(shader, "mY1");
        // Equal x endpoints and a rising y mean the gradient runs straight from top to bottom.
        assertEquals(x0, x1, 0.01);
        assertTrue(y0 < y1);
    }

    @Test
    public void pagesShrinkAndFadeInPlaceDownToTheFloor() {
        View page = new View(app);
        page.layout(0, 0, 200, 100);
        ZoomFadePageTransformer transformer = new ZoomFadePageTransformer();
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getScaleX(), 0);
        assertEquals(0.5f, page.getAlpha(), 0);
        // The offset is minus position times the 200 px width: 0.5 gives -100, holding the page in
        // place while it shrinks.
        assertEquals(-100f, page.getTranslationX(), 0);
        transformer.transformPage(page, -2f);
        // At -2 the scale stops at the 0.1 floor, and the offset is 2 × 200 = 400.
        assertEquals(0.1f, page.getScaleY(), 0);
        assertEquals(400f, page.getTranslationX(), 0);
    }
}
