/*
 * Shrinks and fades pages as they leave the center while cancelling the pager's slide. For
 * example, at position 0.5 both scale and alpha are 0.5.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomFadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        // Scale never drops below 0.1, even for pages far off screen.
        view.setScaleX(Math.max(0.1F, 1 - Math.abs(position)));
        view.setScaleY(Math.max(0.1F, 1 - Math.abs(position)));
        view.setTranslationX(-position * (float) view.getWidth());
        view.setAlpha(1.0f - Math.abs(position));
    }
}
