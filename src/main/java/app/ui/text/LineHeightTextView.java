/*
 * Text view that applies a line height taken from Material text attributes. The constructor wraps
 * the context in a Material theme overlay. Then, if the theme's textAppearanceLineHeightEnabled
 * flag is true or unset, it reads the line height from the view's own attributes and falls back to
 * its text appearance only if none is found. setTextAppearance repeats the text appearance step
 * each time the appearance changes. Both paths share resolveLineHeight, which yields -1 when
 * nothing is set.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.prisatra.exercises.fitness.R;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        Context context1 = getContext();
        // The default of true means the line height is applied when the theme does not define the
        // flag.
        if (MaterialAttributes.resolveBoolean(context1, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context1.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // Indexes 1 and 2 are tried in that order, and the first non-negative size wins.
            int lineHeight = LineHeightTextView.resolveLineHeight(context1, attributes, 1, 2);
            // Recycled before the fallback, which obtains a fresh TypedArray instead of reusing
            // this one.
            attributes.recycle();
            // No line height set on the view itself: fall back to its text appearance
            if (lineHeight == -1) {
                attributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance reference; -1 means none was given, so nothing
                // is applied.
                int textAppearanceId = attributes.getResourceId(0, -1);
                attributes.recycle();
                if (textAppearanceId != -1) {
                    this.applyLineHeight(textAppearanceId, theme);
                }
            }
        }
    }

    // Returns the first non-negative dimension among the given indexes, resolving theme attribute references
    public static int resolveLineHeight(Context context, TypedArray attributes, int ... indexes) {
        int lineHeight = -1;
        // The loop stops as soon as a size is found: if index 1 gives 24px, index 2 is never read,
        // and if both are absent the result stays -1.
        for (int i = 0; i < indexes.length && lineHeight < 0; i++) {
            int index = indexes[i];
            TypedValue out = new TypedValue();
            // A TYPE_ATTRIBUTE value points to a theme attribute, so it is resolved against the
            // context's theme.
            if (attributes.getValue(index, out) && out.type == TypedValue.TYPE_ATTRIBUTE) {
                int resId = out.data;
                // The referenced theme attribute is read as a pixel size, giving -1 if the theme
                // does not define it.
                TypedArray tempAttr = context.getTheme().obtainStyledAttributes(new int[] {resId});
                lineHeight = tempAttr.getDimensionPixelSize(0, -1);
                tempAttr.recycle();
            } else {
                lineHeight = attributes.getDimensionPixelSize(index, -1);
            }
        }
        return lineHeight;
    }

    public final void applyLineHeight(int textAppearanceId, Resources.Theme theme) {
        TypedArray attributes = theme.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance);
        int lineHeight = LineHeightTextView.resolveLineHeight(this.getContext(), attributes, 1, 2);
        attributes.recycle();
        // A negative result means neither attribute was set, so the current line height is left
        // unchanged.
        if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The base appearance is applied first, and the line height is added afterwards only when
        // the theme flag allows it.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            this.applyLineHeight(resId, context.getTheme());
        }
    }
}
