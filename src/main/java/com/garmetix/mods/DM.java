/*
 * Builds two chained selection dialogs from native string lists. The first lists entries from
 * getHAClubName. Choosing one and pressing Next passes the choice to Preferences, then opens a
 * second dialog over the eleven entries from getPlayerMatch. The second dialog records its own
 * choice, writes the parsed name into the caller's TextView, and can go Back to rebuild the first.
 * Static fields carry state between them: each dialog's current selection, the first dialog's
 * title for Back, the parsed result text, and a flag that stops a second copy of the first dialog
 * opening.
 */
package com.garmetix.mods;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class DM {

    /**
     * Text of the second dialog's current choice with its leading "...] -" part removed; that
     * dialog's Next button writes it into the TextView.
     */
    private static String result;
    /**
     * Set while the first dialog is open so that repeated calls to Dialog1Player do nothing; only
     * that dialog's Close and Next buttons clear it.
     */
    private static boolean isDialogShowing = false;

    private static int selectedIndex = -1; // Track the selected index
    private static String selectedItem = null; // Track the selected item

    //Main UI
    private static int _TEXT_SPINNER_COLOR = Color.parseColor("#FFEBAA00");
    /**
     * Selection of the second dialog, reset to -1 and null each time it is built and filled in by
     * its radio listener.
     */
    private static int sindex2 = -1;
    private static String sitem2 = null;
    private static String title1 = null; // The first dialog's title, which Back reopens it with

//Main VALS    
    static Menu menu;
    
    
    //UI SHIT
    
     static Button CreateButton(Context context , String txt , int color, Typeface type){
        // Width 0 with weight 1 gives every button in a row an equal share, so two buttons get
        // half the width each and three get a third.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20); // Rounded corners
        gradientDrawable.setStroke(2, Color.BLACK); // Border
        Button btn = new Button(context);
        btn.setTypeface(type);
        btn.setText(txt);
        btn.setLayoutParams(btnParams);
        // The transparent colour is replaced straight after by the rounded drawable, which becomes
        // the visible background.
        btn.setBackgroundColor(Color.TRANSPARENT);
        btn.setTextColor(color);
        btn.setBackground(gradientDrawable);
        return btn;
    }

    /**
     * Returns a vertical white box with a rounded black border whose first child is the centred
     * title; callers then add the list and the button row below it.
     */
    static LinearLayout CreateRoot(Context context , String title, Typeface typeface, Typeface typeface2){
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(16, 16, 16, 16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20); // Rounded corners
        gradientDrawable.setStroke(3, Color.BLACK); // Border
        mainLayout.setBackground(gradientDrawable);
        //Title
        TextView titleView = new TextView(context);
        titleView.setTypeface(typeface);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK); //text color always black
        titleView.setPadding(16, 0, 16, 8);
        titleView.setGravity(Gravity.CENTER);
        mainLayout.addView(titleView);
        return mainLayout;
    }

    static ScrollView CreateSV(Context context, RadioGroup radioGroup){
        ScrollView scrollView = new ScrollView(context); // Wrap content inside ScrollView
        // A height of 0 with weight 1 lets the scroll view fill whatever height the vertical root
        // leaves after the title and the button row.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        scrollView.setLayoutParams(scrollParams);
        scrollView.addView(radioGroup);
        return scrollView;

    }

    /**
     * Adds the buttons in the order given; with useOne only btn1 and btn3 are added, so btn2 may
     * be null, as the first dialog passes it.
     */
    static LinearLayout CreateBtnLayout(Context context, Button btn1, Button btn2,Button btn3,boolean useOne){
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
           if (useOne) {
               buttonLayout.addView(btn1);
               buttonLayout.addView(btn3);
           } else {
           buttonLayout.addView(btn1);
           buttonLayout.addView(btn2);
           buttonLayout.addView(btn3);
               }
        return buttonLayout;
    }
     
    
    
        /**
         * In overlay mode the window type must be set on the created dialog before show(). API 26
         * and later need TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE. Otherwise the
         * dialog is shown as it is, so that its buttons can dismiss it.
         */
        static void ShowFinal(AlertDialog.Builder builder,AlertDialog dialog){
            // The transparent window background lets the root layout's rounded corners show
            // instead of the dialog's default frame.
            if (Menu.overlayRequired2 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            }
            dialog.show();
        }

    //for first dialog
      public static void Dialog1Player(Context context,String title,int featNum,TextView textView){
        
        // A call while the first dialog is already open returns at once without building anything.
        if (!isDialogShowing) {
            isDialogShowing = true;
            // Saved so that Back in the second dialog can rebuild this dialog with the same title.
            title1 = title;
        // Clearing the old choice means Next only ever reads a choice made in this dialog.
        selectedIndex = -1;
        selectedItem = null;
        final String[] names = getHAClubName();
        Typeface tf = Typeface.DEFAULT;
        Typeface tf2 = Typeface.DEFAULT_BOLD;
        LinearLayout mainLayout = CreateRoot(context,title,tf2,tf);
        //Next button
        final Button nextButton = CreateButton(context,"Next",Color.GRAY,tf2);
        nextButton.setEnabled(false);
        //Close button
        final Button exitButton = CreateButton(context,"Close",Color.BLACK,tf2);
        // RadioGroup to hold the RadioButtons
        final RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        // Each entry becomes a radio button whose id is its position, so the ids run from 0 to
        // names.length - 1.
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(Html.fromHtml(names[i]));
            radioButton.setId(i);
            radioButton.setTypeface(tf);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(params);


            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The button the group unchecks also calls this with false, which is ignored,
                    // so the fields always hold the latest choice and Next stays enabled once
                    // enabled.
                    if (isChecked) {
                        selectedIndex = index;
                        selectedItem = names[index];
                        nextButton.setTextColor(Color.BLACK);
                        nextButton.setEnabled(true); 
                    }
                }
            });
            radioGroup.addView(radioButton);
        }
        
        ScrollView scrollView = CreateSV(context,radioGroup);
        LinearLayout buttonLayout = CreateBtnLayout(context,exitButton,null,nextButton,true);
        mainLayout.addView(scrollView);
        mainLayout.addView(buttonLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With no back-key or outside-tap dismissal, the dialog closes only through its buttons,
        // which is what clears isDialogShowing.
        builder.setCancelable(false); // Prevent dismiss
        builder.setView(mainLayout);
        final AlertDialog dialog = builder.create();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isDialogShowing = false;
            }
        });
        
        
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = getSelectedIndex();
                String item = getSelectedItem();
                String[] matches = new String[0]; // Initialize to avoid null
                // The first choice is stored under featNum + 1; the second dialog uses featNum + 2
                // for its own choice.
                Preferences.changeFeatureInt(item, featNum+1, index);
                if (getPlayerMatch() != null) {
                    matches = getPlayerMatch();
                }
                // The second dialog opens only when the native list has exactly eleven entries; a
                // null, empty or other-sized list shows "Failed" instead.
                if (matches != null && matches.length > 0 && matches.length == 11){
                  Dialog2Player(context,selectedItem,matches,selectedIndex,featNum,textView);
                } else {
                    Toast.makeText(context,"Failed",Toast.LENGTH_LONG).show();
                }
                // The dialog closes and the flag is cleared whether or not the second dialog
                // opened, so the first can be opened again either way.
                dialog.dismiss();
                isDialogShowing = false;
            }
        });
        
        
        ShowFinal(builder,dialog);
      } 
    }
    
    
    //for second dialog
    public static void Dialog2Player(Context context,String title,String[] names,int index,int featNum,TextView textView){
        // The second dialog neither checks nor sets isDialogShowing, so each call builds a new
        // one.
        sindex2 = -1;
        sitem2 = null;
        Typeface tf = Typeface.DEFAULT;
        Typeface tf2 = Typeface.DEFAULT_BOLD;
        LinearLayout mainLayout = CreateRoot(context,title,tf2,tf);
        final Button nextButton = CreateButton(context,"Next",Color.GRAY,tf2);
        nextButton.setEnabled(false);
        final Button backButton = CreateButton(context,"Back",Color.BLACK,tf2);
        final Button exitButton = CreateButton(context,"Close",Color.BLACK,tf2);
        //create radiogroup

        final RadioGroup radioGroup2 = new RadioGroup(context);
        radioGroup2.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i <names.length; i++) {
            final int index2 = i;

            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(Html.fromHtml(names[i]));
            radioButton.setId(i);
            radioButton.setTypeface(tf);
            radioButton.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 8, 0, 8);
            radioButton.setLayoutParams(params);


            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sindex2 = index2;
                        sitem2 = names[index2];
                        // Keeps what follows the first "] -" and any spaces, so "[7] - Some Name"
                        // gives "Some Name"; an entry without that marker is kept whole, only
                        // trimmed.
                        result = names[index2].replaceAll(".*?\\] -\\s*(.*)", "$1").trim();
                        nextButton.setTextColor(Color.BLACK);
                        nextButton.setEnabled(true); 
                    }
                }
            });
            radioGroup2.addView(radioButton);
        }
        ScrollView scrollView = CreateSV(context,radioGroup2);
        LinearLayout buttonLayout = CreateBtnLayout(context,exitButton,backButton,nextButton,false);
        mainLayout.addView(scrollView);
        mainLayout.addView(buttonLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false); // Prevent dismiss
        builder.setView(mainLayout);
        final AlertDialog dialog = builder.create();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close here leaves the first dialog's flag alone; it was already cleared when the
                // first dialog's Next opened this one.
                dialog.dismiss();
            } 
        });
        
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rebuilt first dialog starts with no choice, so the user must pick again; it
                // can open because the first dialog's Next cleared isDialogShowing.
                Dialog1Player(context,title1,featNum,textView);
                dialog.dismiss();
            } 
        });
        
        
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Next is enabled only after a choice, so sitem2, sindex2 and result are all set by
               // the time this runs.
               Preferences.changeFeatureInt(sitem2, featNum+2, sindex2);
               textView.setText(Html.fromHtml(result));
               dialog.dismiss();
            }
        });
        
        ShowFinal(builder,dialog);
    }
    
    // Function to get the selected item
    public static String getSelectedItem() {
        // Null until a choice is made in the first dialog since it was last opened.
        return selectedItem;
    }
    // Function to get the selected index
    public static int getSelectedIndex() {
        // Stays -1 in the same case.
        return selectedIndex;
    }
    
    //native funcs
    public static native String[] getPlayerMatch();
    
    public static native String[] getHAClubName();

}
