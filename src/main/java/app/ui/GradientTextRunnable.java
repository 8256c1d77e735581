/*
 * Paints a TextView's text with a linear gradient that spans only the area actually covered by its
 * laid-out text. The direction is fixed at 90°, so the gradient runs top to bottom. The method
 * needs the view's Layout and returns without effect while it is null. The text color is set to
 * opaque white because the paint's alpha still applies to the shader.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.widget.TextView;

public final class GradientTextRunnable implements Runnable {

    public final TextView textView;

    public final float angle;

    public final int[] colors;

    public final float[] positions;

    public GradientTextRunnable(
            TextView textView,
            int[] colors) {
        this.textView = textView;
        angle = 90.0f;
        this.colors = colors;
        positions = null;
    }

    @Override
    public final void run() {

        if (textView == null) {
            return;
        }


        // The bounds start inverted, so the first line's left and right edges always replace them.
        Rect bounds = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

        Layout layout = textView.getLayout();
        if (layout == null) {
            return;
        }

        // The horizontal extent is the union of every line's left and right edges.
        for (int i = 0; i < textView.getLineCount(); i++) {
            float lineLeft = layout.getLineLeft(i);
            float lineRight = layout.getLineRight(i);

            if (lineLeft < bounds.left) {
                bounds.left = (int) lineLeft;
            }

            if (lineRight > bounds.right) {
                bounds.right = (int) lineRight;
            }
        }

        bounds.top = layout.getLineTop(0);
        bounds.bottom = layout.getLineBottom(textView.getLineCount() - 1);

        // With font padding on, the spare space above the ascent and below the descent is trimmed,
        // so the gradient covers the glyphs rather than the padding.
        if (textView.getIncludeFontPadding()) {
            Paint paint = textView.getPaint();
            Paint.FontMetrics fm = paint.getFontMetrics();
            bounds.top += fm.ascent - fm.top;
            bounds.bottom -= fm.bottom - fm.descent;
        }

        double angleRad = Math.toRadians(angle);
        // length is half the diagonal of the text bounds.
        double length = Math.sqrt(
                Math.pow(bounds.right - bounds.left, 2)
                        + Math.pow(bounds.bottom - bounds.top, 2))
                / 2.0f;

        int midX = (bounds.right - bounds.left) / 2 + bounds.left;
        int midY = (bounds.bottom - bounds.top) / 2 + bounds.top;

        // Each endpoint is the midpoint plus or minus half the diagonal along the angle, clamped
        // into the bounds. At 90° the cosine is about 0, so x0 = x1 = midX, and y0 and y1 clamp to
        // top and bottom.
        float x0 = (float) Math.max(bounds.left, Math.min(bounds.right, midX - Math.cos(angleRad) * length));
        float y0 = (float) Math.min(bounds.bottom, Math.max(bounds.top, midY - Math.sin(angleRad) * length));
        float x1 = (float) Math.max(bounds.left, Math.min(bounds.right, midX + Math.cos(angleRad) * length));
        float y1 = (float) Math.min(bounds.bottom, Math.max(bounds.top, midY + Math.sin(angleRad) * length));

        LinearGradient lg = new LinearGradient(
                x0, y0, x1, y1,
                colors, positions,
                Shader.TileMode.CLAMP);

        textView.setTextColor(Color.WHITE);
        textView.getPaint().setShader(lg);
    }
}
