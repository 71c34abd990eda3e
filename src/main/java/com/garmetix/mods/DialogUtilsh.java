/*
 * Shows a dialog with one radio button per name, which only its own buttons can close. Next stays
 * disabled until a button is checked. Next then hands the chosen index to Preferences under
 * featNum, puts the chosen name into the given TextView and dismisses. Close dismisses with no
 * change. The same AlertDialog is both created from the builder and passed along with it to
 * DM.ShowFinal, so the listeners and ShowFinal refer to one dialog object.
 */
package com.garmetix.mods;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * A one-step selection dialog built with DM's helpers.
 */
public class DialogUtilsh {

    /**
     * featNum is the feature number the index is handed on under, and textView is the label that
     * shows the pick afterwards. With an empty names array nothing can be checked, so Next never
     * becomes usable.
     */
    public static void Dialog1Country(Context context, String title, final String[] names, final int featNum, final TextView textView) {
        Typeface tf = Typeface.DEFAULT;
        Typeface tf2 = Typeface.DEFAULT_BOLD;
        LinearLayout mainLayout = DM.CreateRoot(context, title, tf2, tf);
        final Button nextButton = DM.CreateButton(context, "Next", Color.GRAY, tf2);
        // Starting disabled keeps Next from running with nothing checked. In that state
        // getCheckedRadioButtonId would return -1 and names[-1] would throw.
        nextButton.setEnabled(false);
        final Button exitButton = DM.CreateButton(context, "Close", Color.BLACK, tf2);
        final RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < names.length; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(names[i]);
            // The ids are the list positions, so the checked id is the chosen index.
            radioButton.setId(i);
            radioButton.setTypeface(tf);
            radioButton.setTextColor(Color.BLACK);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            radioGroup.addView(radioButton);
        }
        // Any check enables Next for good. A RadioGroup offers the user no way to uncheck, so from
        // here on a valid index is always checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nextButton.setTextColor(Color.BLACK);
                nextButton.setEnabled(true);
            }
        });
        mainLayout.addView(DM.CreateSV(context, radioGroup));
        mainLayout.addView(DM.CreateBtnLayout(context, exitButton, null, nextButton, true));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back and taps outside do nothing; only Close or Next dismisses.
        builder.setCancelable(false);
        builder.setView(mainLayout);
        final AlertDialog dialog = builder.create();
        // The listeners need the dialog itself to dismiss it, which is why it is created from the
        // builder before they are attached.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = radioGroup.getCheckedRadioButtonId();
                // Example from MenuTest: picking Japan, the third name, gives index 2, handed on
                // as feature 4001 with value 2 and name Japan. It is also stored when saving is
                // on.
                Preferences.changeFeatureInt(names[index], featNum, index);
                textView.setText(names[index]);
                dialog.dismiss();
            }
        });
        DM.ShowFinal(builder, dialog);
    }
}
