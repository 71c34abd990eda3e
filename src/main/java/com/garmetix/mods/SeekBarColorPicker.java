/*
 * There is only the constructor that takes attributes, so the bar is built from a layout. It sets
 * the range and the track, and setOnSeekBarColorChangedListener puts a colour-converting listener
 * in place of any plain change listener.
 */
package com.garmetix.mods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose positions run through the hues, 0 to 360 degrees; its listener gets the colour.
 */
public class SeekBarColorPicker extends SeekBar {

    public interface OnColorChangedListener {
        void onStartColorChanged(int color);

        void onProgressColorChanged(int color);

        void onStopColorChanged(int color);
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        // Seven stops, one every 60 degrees from 0 to 360, spread evenly across the track, so each
        // stop matches its place on the progress scale.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++)
            hues[i] = colorAt(i * 60);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues));
    }

    /**
     * Saturation and value are fixed at 1, so only the hue varies. E.g. progress 120 gives pure
     * green and 240 pure blue, seen by MenuTest as #00FF00 and #0000FF.
     */
    private static int colorAt(int progress) {
        return Color.HSVToColor(new float[]{progress, 1f, 1f});
    }

    public void setOnSeekBarColorChangedListener(final OnColorChangedListener listener) {
        // Replaces any listener set earlier. fromUser is ignored, so setProgress called from code
        // also reports a colour.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressColorChanged(colorAt(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartColorChanged(colorAt(seekBar.getProgress()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopColorChanged(colorAt(seekBar.getProgress()));
            }
        });
    }
}
