/*
 * A SeekBar that, on versions before Lollipop, swaps its thumb and progress drawables for tinted
 * copies so they follow the theme's control colors. Each constructor runs the same tinting after
 * the superclass setup, and on Lollipop and later the default drawables are kept.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.internal.widget.H;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.os.phone.ilauncher.theme.R;

public class MaterialSeekBar extends SeekBar {
    /**
     * State sets for ColorStateList: a negative attribute matches when that state is absent, so
     * disabledState means not enabled, and the empty set matches every state.
     */
    private static int[] disabledState = new int[]{-android.R.attr.state_enabled};
    private static int[] pressedState = new int[]{android.R.attr.state_pressed};
    private static int[] emptyState = new int[]{};

    public MaterialSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLegacyTint();
    }

    public MaterialSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLegacyTint();
    }

    public MaterialSeekBar(Context context) {
        super(context);
        applyLegacyTint();
    }

    private void applyLegacyTint() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // mutate() before tinting keeps the change off the drawable that other users of the
            // same resource share. Colors are looked up through H.c and H.a for the
            // colorControlNormal and colorControlActivated attributes.
            Drawable thumb = DrawableCompat.wrap(getResources().getDrawable(R.drawable.scrubber_control_material_anim).mutate());
            // ColorStateList uses the first state set that matches, so the order disabled,
            // pressed, empty gives the colorControlNormal value when disabled and the
            // colorControlActivated value otherwise.
            DrawableCompat.setTintList(thumb, new ColorStateList(new int[][]{disabledState, pressedState, emptyState}, new int[]{H.c(getContext(), R.attr.colorControlNormal), H.a(getContext(), R.attr.colorControlActivated), H.a(getContext(), R.attr.colorControlActivated)}));
            setThumb(thumb);
            // Background and secondary progress get the colorControlNormal value and the filled
            // progress gets the colorControlActivated value. Each layer is wrapped, tinted and put
            // back by its id before the list becomes both the progress and the indeterminate
            // drawable.
            LayerDrawable progressLayers = (LayerDrawable) getResources().getDrawable(R.drawable.scrubber_progress_horizontal_material).mutate();
            Drawable progressBG = DrawableCompat.wrap(progressLayers.findDrawableByLayerId(android.R.id.background));
            DrawableCompat.setTintList(progressBG, new ColorStateList(new int[][]{emptyState}, new int[]{H.c(getContext(), R.attr.colorControlNormal)}));
            progressLayers.setDrawableByLayerId(android.R.id.background, progressBG);
            Drawable progressSecondary = DrawableCompat.wrap(progressLayers.findDrawableByLayerId(android.R.id.secondaryProgress));
            DrawableCompat.setTintList(progressSecondary, new ColorStateList(new int[][]{emptyState}, new int[]{H.c(getContext(), R.attr.colorControlNormal)}));
            progressLayers.setDrawableByLayerId(android.R.id.secondaryProgress, progressSecondary);
            Drawable progressPrimary = DrawableCompat.wrap(progressLayers.findDrawableByLayerId(android.R.id.progress));
            DrawableCompat.setTintList(progressPrimary, new ColorStateList(new int[][]{emptyState}, new int[]{H.a(getContext(), R.attr.colorControlActivated)}));
            progressLayers.setDrawableByLayerId(android.R.id.progress, progressPrimary);
            setProgressDrawable(progressLayers);
            setIndeterminateDrawable(progressLayers);
        }
    }
}
