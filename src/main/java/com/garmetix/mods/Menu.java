package com.garmetix.mods;

import AGMoneyManager.AGCurrency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.suke.widget.SwitchButton;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Menu {

    public static final String TAG = "Mod_Menu";
	static boolean overlayRequired2;
	public static Menu m;
	public static Menu p;

	int stroke = Color.parseColor("#C8A3A3A3"); //Color stroke on scrollview and around category

    int MAIN_COLOR = Color.parseColor("#FFEC1D1D"); //Color main
    int TEXT_COLOR = Color.parseColor("#ffffff"); //Color Text Category and Text Input and Btn list
    int TEXT_COLOR_2 = Color.parseColor("#252525"); //Color Text Feature/fungsi
    int BTN_COLOR = Color.parseColor("#1C262D");
    int MENU_BG_COLOR = Color.parseColor("#252525"); //Color menu feature/fungsi kotak background
    int colorWithAlpha = (MAIN_COLOR & 0x00FFFFFF) | 0x30000000;
    int MENU_FEATURE_BG_COLOR = MENU_BG_COLOR; // Feature list background
    int TEXT_NUMBER_COLOR = Color.parseColor("#41c300"); //Color Text seekbar

    int MENU_WIDTH = 275; //Menu Width MenuWidth
    int MENU_HEIGHT = 230; //Menu Height MenuHeight
    int POS_X = 0; //Menu Position X
    int POS_Y = 100; //Menu Position Y
    int MENU_CORNER = 10; //Menu Corner
    int ICON_SIZE = 50; //Icon Size
    float ICON_ALPHA = 0.7f; //Icon Alpha

    //Button Color
    int ToggleON = Color.GREEN;
    int ToggleOFF =  Color.RED;
    //Button Click Color
    int BtnON =  Color.parseColor("#1b5e20");
    int BtnOFF = Color.parseColor("#7f0000");
    //Category Color
    int CategoryBG = Color.parseColor("#2F3D4C");
    //seek bar color
    int SeekBarColor = Color.parseColor("#80CBC4");
    int SeekBarProgressColor = Color.parseColor("#80CBC4");

    //Checkbox Color
    int CheckBoxColor = Color.parseColor("#80CBC4");
    //RadioButton Color
    int RadioColor = Color.parseColor("#FFFFFF");

    //Collapse Color
    int CollapseColor = Color.parseColor("#232F2C");
    //TextView of numbers and offsets
    String NumberTxtColor = "#41c300";


    public Menu(Context context) {
        p = this;
        m = this;
        this.context = context;
        Preferences.context = context;

        rootFrame = new FrameLayout(context);
        rootFrame.setOnTouchListener(onTouchListener());

        mRootContainer = new RelativeLayout(context);

        mCollapsed = new RelativeLayout(context);
        mCollapsed.setVisibility(View.VISIBLE);
        mCollapsed.setAlpha(ICON_ALPHA);

        defaultTypeface = Typeface.DEFAULT;
        defaultBold = Typeface.DEFAULT_BOLD;

        //Expanded menu panel
        mExpanded = new LinearLayout(context);
        mExpanded.setVisibility(View.GONE);
        mExpanded.setBackgroundColor(MENU_BG_COLOR);
        mExpanded.setOrientation(LinearLayout.VERTICAL);
        mExpanded.setPadding(dpToPx(5), dpToPx(0), dpToPx(5), dpToPx(2));
        mExpanded.setLayoutParams(new LinearLayout.LayoutParams(dp(MENU_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(MENU_CORNER);
        shape.setColor(MENU_BG_COLOR);
        mExpanded.setBackground(shape);

        startimage = new ImageView(context);
        RelativeLayout.LayoutParams imgRL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startimage.setLayoutParams(imgRL);

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE, context.getResources().getDisplayMetrics());
        startimage.getLayoutParams().height = width;
        startimage.getLayoutParams().width = width;
        startimage.setScaleType(ImageView.ScaleType.FIT_XY);
        byte[] icon = Base64.decode(Icon(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
        startimage.setImageBitmap(bitmap);
        ((ViewGroup.MarginLayoutParams) startimage.getLayoutParams()).topMargin = convertDipToPixels(10);
        startimage.setOnTouchListener(onTouchListener());

        startimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed.setVisibility(View.GONE);
                mExpanded.setVisibility(View.VISIBLE);
            }
        });

        WebView webView = new WebView(context);
        RelativeLayout.LayoutParams txtRL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(txtRL);

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE, context.getResources().getDisplayMetrics());
        webView.getLayoutParams().height = height;
        webView.getLayoutParams().width = height;
        webView.loadData("<html>" +
                        "<head></head>" +
                        "<body style=\"margin: 0; padding: 0\">" +
                        "<img src=\"" + IconWebViewData() + "\" width=\"" + ICON_SIZE + "\" height=\"" + ICON_SIZE + "\" >" +
                        "</body>" +
                        "</html>",
                "text/html", "utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setAlpha(ICON_ALPHA);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnTouchListener(onTouchListener());

        TextView settingsTextView = new TextView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingsTextView.setText("\u2699"); // Gear icon
        } else {
            settingsTextView.setText("\uD83D\uDD27"); // Wrench emoji
        }
        settingsTextView.setTextColor(TEXT_COLOR);
        settingsTextView.setTypeface(Typeface.DEFAULT_BOLD);
        settingsTextView.setTextSize(20);
        RelativeLayout.LayoutParams settingsLL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingsLL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settingsTextView.setLayoutParams(settingsLL);

        settingsTextView.setOnClickListener(new View.OnClickListener() {
            boolean settingsOpen;
            @Override
            public void onClick(View v) {
                try {
                    settingsOpen = !settingsOpen;
                    if(settingsOpen) {
                        scrollView.removeView(mods);
                        scrollView.addView(mSettings);
                        scrollView.scrollTo(0, 0);
                    } else {
                        scrollView.removeView(mSettings);
                        scrollView.addView(mods);
                    }
                }
                catch (IllegalStateException ex) { ex.getStackTrace(); }
            }
        });

        //Topbar with Title
        topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topLayout.setPadding(dpToPx(0), dpToPx(3), dpToPx(0), dpToPx(3));
        topLayout.setGravity(Gravity.CENTER_VERTICAL);


        View view = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("dmainprofile", "layout", context.getPackageName()), topLayout, false);
            TextView title = view.findViewById(context.getResources().getIdentifier("kuntilanak", "id", context.getPackageName()));
            title.setTextColor(TEXT_COLOR);
            title.setTypeface(defaultBold);
            TextView subTitle = view.findViewById(context.getResources().getIdentifier("pocong", "id", context.getPackageName()));
            subTitle.setSelected(true);
            TextView staticText = view.findViewById(context.getResources().getIdentifier("staticText", "id", context.getPackageName()));

        // Settings toggle button in the top bar
        final ImageView btnn = view.findViewById(context.getResources().getIdentifier("btnn2", "id", context.getPackageName()));
        btnn.setImageResource(is2 ? context.getResources().getIdentifier("dclose", "drawable", context.getPackageName()) : context.getResources().getIdentifier("ic_menu", "drawable", context.getPackageName()));
        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is2) {
                    try {
                        settingsOpen = !settingsOpen;
                        if (settingsOpen) {
                            btnn.setColorFilter(MAIN_COLOR, PorterDuff.Mode.SRC_IN);
                            scrollView.removeAllViews();
                            scrollView.addView(mSettings);
                        } else {
                            btnn.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                            scrollView.removeView(mSettings);
                            scrollView.addView(mods);
                        }
                    } catch (IllegalStateException ex) {
                        ex.getStackTrace();
                    }
                } else {
                    mCollapsed.setVisibility(View.VISIBLE);
                    mCollapsed.setAlpha(ICON_ALPHA);
                    mExpanded.setVisibility(View.GONE);
                }
            }
        });

        topLayout.addView(view);

        mSettings = new LinearLayout(context);
        mSettings.setOrientation(LinearLayout.VERTICAL);
        featureList(SettingsList(), mSettings);


        GradientDrawable scrollViewBg = scrlBg = new GradientDrawable();
        scrollViewBg.setCornerRadii(new float[]{
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER),
                dpToPx(MENU_CORNER)
        });
        scrollViewBg.setColor(MENU_FEATURE_BG_COLOR);
        scrollViewBg.setStroke(1, stroke);
        scrollView = new ScrollView(context);
        scrlLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(MENU_HEIGHT));
        scrlLLExpanded = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrlLLExpanded.weight = 1;
        scrollView.setPadding(dpToPx(3), dpToPx(0), dpToPx(3), dpToPx(1));
        scrollView.setLayoutParams(Preferences.isExpanded ? scrlLLExpanded : scrlLL); //scrollView f main
        scrollView.setBackground(scrollViewBg);



        mods = new LinearLayout(context); //mods f main
        mods.setOrientation(LinearLayout.VERTICAL);

        mods2 = new LinearLayout(context); //mods f yang bawahnya
        mods2.setOrientation(LinearLayout.VERTICAL);
        featureList(GetFeatureList2(), mods2);

        mods3 = new LinearLayout(context); //mods f yang bawahnya
        mods3.setOrientation(LinearLayout.VERTICAL);
        featureList(GetFeatureList3(), mods3);

        mods4 = new LinearLayout(context); //mods f yang bawahnya
        mods4.setOrientation(LinearLayout.VERTICAL);
        featureList(GetFeatureList4(), mods4);

        mods5 = new LinearLayout(context); //mods f yang bawahnya
        mods5.setOrientation(LinearLayout.VERTICAL);
            featureList(GetFeatureList5(), mods5);
        mods6 = new LinearLayout(context); //mods f yang bawahnya
        mods6.setOrientation(LinearLayout.VERTICAL);
        featureList(GetFeatureList6(), mods6);

        RelativeLayout btnll = new RelativeLayout(context);
        btnll.setVerticalGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams btnllLL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(35));
        btnllLL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnllLL.setMargins(dpToPx(0), dpToPx(2), dpToPx(0), dpToPx(0));
        //--- Hide menu(icon) ---//
        Button vHideBtn = new Button(context);
        vHideBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        vHideBtn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        vHideBtn.setLayoutParams(btnllLL);
        vHideBtn.setBackgroundColor(Color.TRANSPARENT);
        vHideBtn.setText("HIDE/KILL(HOLD)");
        vHideBtn.setTextColor(TEXT_COLOR);
        vHideBtn.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        vHideBtn.setTypeface(null, Typeface.BOLD);
        vHideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed.setVisibility(View.VISIBLE);
                mCollapsed.setAlpha(0);
                mExpanded.setVisibility(View.GONE);
                Toast.makeText(v.getContext(),"Icon hidden. Remember the hidden icon position",Toast.LENGTH_LONG).show();
            }
        });
        vHideBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(v.getContext(),"Menu killed",Toast.LENGTH_LONG).show();
                rootFrame.removeView(mRootContainer);
                mWindowManager.removeView(rootFrame);
                return false;
            }
        });
        RelativeLayout.LayoutParams menubtnllLL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(35));
        menubtnllLL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menubtnllLL.setMargins(dpToPx(0), dpToPx(2), dpToPx(0), dpToPx(0));
        //--- Close menu(icon) ---//
        Button vClose = new Button(context);
        vClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        vClose.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        vClose.setLayoutParams(menubtnllLL);
        vClose.setText("MINIMIZE");
        vClose.setBackgroundColor(Color.TRANSPARENT);
        vClose.setTextColor(TEXT_COLOR);
        vClose.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        vClose.setTypeface(null, Typeface.BOLD);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed.setVisibility(View.VISIBLE);
                mCollapsed.setAlpha(ICON_ALPHA);
                mExpanded.setVisibility(View.GONE);
            }
        });

        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);



        LinearLayout.LayoutParams scrlLLheight = new LinearLayout.LayoutParams(0, Preferences.isExpanded ? scrlLLExpanded.height : scrlLL.height, 1);

        if(is2){
		scrollView.setLayoutParams(scrlLLheight);
		}


        ScrollView tabsScrollView = new ScrollView(context);
        LinearLayout tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.VERTICAL);
        tabsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tabsLayout.setPadding(0,0, dp(3),0);

        // Tab icons
        final int[] Icons = new int[]{
                R.drawable.ic_tab1, R.drawable.dsword, R.drawable.ic_menu
        };

        final ImageView[] iconViews = new ImageView[Icons.length];
        int size = 0;

        for (int i = 0; i < Icons.length; i++) {
            final ImageView tab = new ImageView(context);

            if (i == 0) {
                size = 30;
            } else {
                size = 25;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(size), dp(size));
            params.setMargins(0, dp(5), 0, dp(5)); // (left, top, right, bottom)
            params.gravity = Gravity.CENTER_HORIZONTAL; // Center the icon horizontally within its parent
            
            tab.setLayoutParams(params);
            tab.setImageResource(Icons[i]);
            tab.setColorFilter(Color.BLACK);

            if (i == 0) {
                tab.setColorFilter(MAIN_COLOR);
            }

            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //animate color and size
                    for (int j = 0; j < iconViews.length; j++) {
                        iconViews[j].setColorFilter(Color.BLACK);
                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) iconViews[j].getLayoutParams();
                        p.width = dp(25);
                        p.height = dp(25);
                        iconViews[j].setLayoutParams(p);
                    }
                    tab.setColorFilter(MAIN_COLOR);
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    p.width = dp(30);
                    p.height = dp(30);
                    tab.setLayoutParams(p);

                    // Scale-in animation
                    tab.setScaleX(0.8f);
                    tab.setScaleY(0.8f);
                    tab.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();

                    if (index == 2) {
                        scrollView.removeAllViews();
                        scrollView.addView(mSettings);
                        scrollView.scrollTo(0, 0);
                    } else {
                        Gridlayout(index + 1, v);
                    }
                }
            });

            tabsLayout.addView(tab);
            iconViews[i] = tab;
        }


        tabsScrollView.addView(tabsLayout);

        tabsScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLinearLayout.addView(tabsScrollView);

        if(is2){
            mLinearLayout.addView(scrollView);
        }

        mRootContainer.addView(mCollapsed);
        mRootContainer.addView(mExpanded);

        if (IconWebViewData() != null) {
            mCollapsed.addView(webView);
        } else {
            mCollapsed.addView(startimage);
        }

        mExpanded.addView(topLayout);
        scrollView.addView(mods);
        mExpanded.addView(scrollView);

        btnll.addView(vHideBtn);
        btnll.addView(vClose);
        mExpanded.addView(btnll);

        Init(context, title, subTitle, staticText);
    }
	
    ScrollView scrollView;
	boolean overlayRequired;
	
    public void ShowMenu() {
        rootFrame.addView(mRootContainer);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            boolean viewLoaded = false;
            @Override
            public void run() {
                if(Preferences.loadPref && !IsGameLibLoaded() && !stopChecking) {
                    if(!viewLoaded) {
                        Category(mods, "Save preferences was been enabled. Waiting for game lib to be loaded...\n\n" +
                                "Force load menu may not apply mods instantly. You would need to reactivate them again");
                        DButton(mods, -100, "Force load menu", "dgm", "tunggal");
                        viewLoaded = true;
                    }
                    handler.postDelayed(this, 600);
                } else {
                    mods.removeAllViews();
                    featureList(GetFeatureList(), mods);
                }
            }
        }, 500);
    }
	
    RelativeLayout mCollapsed;
    RelativeLayout mRootContainer;
    LinearLayout mExpanded;
    ImageView startimage;
    WindowManager mWindowManager;
    boolean settingsOpen;
    boolean stopChecking;
    Typeface defaultTypeface;
    Typeface defaultBold;

    FrameLayout rootFrame;
    Context context;

    LinearLayout topLayout;
    LinearLayout mods;
    LinearLayout mods2, mods3, mods4, mods5, mods6;
    LinearLayout mSettings;

	
    LinearLayout.LayoutParams scrlLLExpanded;
    LinearLayout.LayoutParams scrlLL;
    GradientDrawable scrlBg;
    WindowManager.LayoutParams vmParams;


    private boolean is2 = false;
    public int curentgrid = 1;
    private boolean view1 = false;
    private int[] scrollPositions = new int[6];

    private void Gridlayout(int grid, View v) {
        // Save the current scroll position before switching the grid layout
        scrollPositions[curentgrid - 1] = scrollView.getScrollY();

        switch (grid) {
            case 1:
                scrollView.removeAllViews();
                scrollView.addView(mods);
                scrollView.scrollTo(0, scrollPositions[0]); // Restore scroll position for grid 1
                view1 = true;
                curentgrid = 1;
                break;

            case 2:
                scrollView.removeAllViews();
                scrollView.addView(mods2);
                scrollView.scrollTo(0, scrollPositions[1]); // Restore scroll position for grid 2
                view1 = true;
                curentgrid = 2;
                break;

            case 3:
                scrollView.removeAllViews();
                scrollView.addView(mods3);
                scrollView.scrollTo(0, scrollPositions[2]); // Restore scroll position for grid 3
                view1 = true;
                curentgrid = 3;
                break;

            case 4:
                scrollView.removeAllViews();
                scrollView.addView(mods4);
                scrollView.scrollTo(0, scrollPositions[3]); // Restore scroll position for grid 4
                view1 = true;
                curentgrid = 4;
                break;

            case 5:
                scrollView.removeAllViews();
                scrollView.addView(mods5);
                scrollView.scrollTo(0, scrollPositions[4]); // Restore scroll position for grid 5
                view1 = true;
                curentgrid = 5;
                break;

            case 6:
                scrollView.removeAllViews();
                scrollView.addView(mSettings);
                scrollView.scrollTo(0, scrollPositions[5]); // Restore scroll position for grid 6
                view1 = true;
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public void SetWindowManagerWindowService() {
        int layoutParamType;
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		layoutParamType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
	} else {
		layoutParamType = WindowManager.LayoutParams.TYPE_PHONE;
	}
	vmParams = new WindowManager.LayoutParams(
	ViewGroup.LayoutParams.WRAP_CONTENT,
	ViewGroup.LayoutParams.WRAP_CONTENT,
	layoutParamType,
	WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
	PixelFormat.TRANSLUCENT);
        vmParams.gravity = Gravity.TOP | Gravity.LEFT;
        vmParams.x = POS_X;
        vmParams.y = POS_Y;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(rootFrame, vmParams);
        overlayRequired = true;
        overlayRequired2 = true;
    }

    @SuppressLint("WrongConstant")
    public void SetWindowManagerActivity() {
        vmParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                POS_X,
                POS_Y,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
                        | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        vmParams.gravity = Gravity.TOP | Gravity.LEFT;
        vmParams.x = POS_X;
        vmParams.y = POS_Y;
        mWindowManager = ((Activity) context).getWindowManager();
        mWindowManager.addView(rootFrame, vmParams);
    }

    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            private int initialX, initialY;
            private float initialTouchX, initialTouchY;

            final View collapsedView = mCollapsed;
            final View expandedView = mExpanded;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = vmParams.x;
                        initialY = vmParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        int rawX = (int) (event.getRawX() - initialTouchX);
                        int rawY = (int) (event.getRawY() - initialTouchY);

                        mExpanded.setAlpha(1f);
                        mCollapsed.setAlpha(1f);
                        //A short move on the collapsed icon counts as a tap and expands the menu
                        if (Math.abs(rawX) < 10 && Math.abs(rawY) < 10 && isViewCollapsed()) {
                            try {
                                collapsedView.setVisibility(View.GONE);
                                expandedView.setVisibility(View.VISIBLE);
                            } catch (NullPointerException e) {
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        mExpanded.setAlpha(0.5f);
                        mCollapsed.setAlpha(0.5f);
                        // Calculate the X and Y coordinates of the view.
                        vmParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        vmParams.y = initialY + (int) (event.getRawY() - initialTouchY);

                        // Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(rootFrame, vmParams);
                        return true;
                }
                return false;
            }
        };
    }

    private int convertDipToPixels(int i) {
        return (int) ((context.getResources().getDisplayMetrics().density * i) + 0.5f);
    }

    private int dp(int input) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, input, context.getResources().getDisplayMetrics());
    }

    public int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    private void CreatePadTB(LinearLayout ln, int Ptop, int Pbot){
        //category padding
        LinearLayout.LayoutParams llMain = (new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)));
        //category Custom Margin top left right and bot in DP
        llMain.setMargins(dpToPx(3), dpToPx(Ptop), dpToPx(3), dpToPx(Pbot));
        View view = new View(ln.getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(llMain);
        ln.addView(view);
    }

	
    private void featureList(String[] list, LinearLayout Mainlayout) {
        int skipped = 0;
        LinearLayout ll = Mainlayout;
        for (int i = 0; i < list.length; i++) {
            boolean isOn = false;

            String subList = list[i];
            if (subList.contains("_True")) {
                isOn = true;
                subList = subList.replaceFirst("_True", "");
            }

            ll = Mainlayout;

                if(subList.contains("CollapseAdd_")) {
                    ll=mCollapse;
                    subList = subList.replaceFirst("CollapseAdd_", "");
                }

                final String[] string = subList.split("_");

                // A leading number sets the feature id explicitly
                int featNum;
                if (TextUtils.isDigitsOnly(string[0]) || string[0].matches("-[0-9]*")) {
                    featNum = Integer.parseInt(string[0]);
                    subList = subList.replaceFirst(string[0] + "_", "");
                    skipped++;
                } else {
                    featNum = i - skipped;
                }

                final String[] data = subList.split("_");
                String mode = data[0];
                if (mode.equals("CreatePadTB")) {
                    skipped++;
                    CreatePadTB(ll, Integer.parseInt(data[2]), Integer.parseInt(data[3]));
                } else if (mode.equals("DToggle")) {
                    DToggle(ll, featNum, data[1], isOn, data[2],data[3]);
                } else if (mode.equals("DSeekBar")) {
                     DSeekBar(ll, featNum, data[1], Integer.parseInt(data[2]), Integer.parseInt(data[3]), data[4], data[5]);
                } else if (mode.equals("DButton")) {
                    DButton(ll, featNum, data[1], data[2], data[3]);
                } else if (mode.equals("DInputValue")) {
                       if(data.length==8) {
                        DInputNum(ll, featNum, data[1], true, Integer.parseInt(data[2]), data[3], data[4], data[5], data[6], data[7]);
                       }
                       if(data.length==7) {
                        DInputNum(ll, featNum, data[1], true, 0, data[2], data[3], data[4], data[5], data[6]);
                       }
                } else if (mode.equals("DInputText")) {
                        DInputText(ll, featNum, data[1], false, 0, data[2], data[3], data[4], data[5], data[6]);
                } else if (mode.equals("DSpinner")) {
                    DSpinner(ll, featNum, data[1], data[2], data[3], data[4], data[5], data[6]);
                } else if (mode.equals("DCollapse")) {
                    DCollapse(ll, data[1], isOn);
                    skipped++;
                } else if (mode.equals("DCategory")) {
                    skipped++;
                    DCategory(ll, data[1], data[2]);
                } else if (mode.equals("DSeekBarColorPicker")) {
                    SeekBarColorPicker(ll, featNum, data[1], data[2],data[3]);
                } else if (mode.equals("Category")) {
                    skipped++;
                    Category(ll, data[1]);
                } else if (mode.equals("RichTextView")) {
                    skipped++;
                    TextView(ll, data[1]);
                } else if (mode.equals("RichWebView")) {
                    skipped++;
                    WebTextView(ll, data[1]);
                }
        }
        CreatePadTB(ll, 2, 2);
    }

    private void DToggle(LinearLayout ll, int featNum, String featName, boolean isOn, String icon, String style) {
        boolean[] switchValue = new boolean[1];
        switchValue[0] = Preferences.loadPrefBool(featName, featNum, isOn);

        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        				
        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchtop", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchmid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchbot", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchtunggal", "layout", context.getPackageName()), ll, false);
        }

        if (customView != null) {
            LinearLayout mainLayout = customView.findViewById(context.getResources().getIdentifier("dmainswitchLinearLayout1", "id", context.getPackageName()));
            SwitchButton toggleSwitch = customView.findViewById(context.getResources().getIdentifier("switch_button2", "id", context.getPackageName()));
            toggleSwitch.setChecked(Preferences.loadPrefBool(featName, featNum, isOn));
            if (featNum == -3) {
                toggleSwitch.setChecked(true);
                Preferences.isExpanded = true;
            }
            toggleSwitch.setEnableEffect(true);
            toggleSwitch.setShadowEffect(true);
            toggleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    switchValue[0] = isChecked;
                    Preferences.changeFeatureBool(featName, featNum, isChecked);

                    switch (featNum) {
                        case -1:
                            Preferences.with(button.getContext()).writeBoolean(-1, switchValue[0]);
                            if (!switchValue[0])
                                Preferences.with(button.getContext()).clear();
                            break;
                        case -3:
                            Preferences.isExpanded = switchValue[0];
                            scrollView.setLayoutParams(switchValue[0] ? scrlLLExpanded : scrlLL); //scrollView f main
                            break;
                        default:
                            break;
                    }
                }
            });

            ImageView iconLayout = customView.findViewById(findIdByName("switch_icon", "id"));
            int iconResId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                iconLayout.setImageResource(iconResId);
            }

            TextView titleTextView = customView.findViewById(findIdByName("titlee", "id"));
            titleTextView.setText(featName);
            titleTextView.setTypeface(defaultTypeface);
            titleTextView.setSelected(true);

            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !toggleSwitch.isChecked();
                    toggleSwitch.setChecked(isChecked);
                }
            });

            ll.addView(customView);
        }
    }


    private void DSeekBar(LinearLayout l, int featNum, String featName, int min, int max, String feaIcon, String style) {
        final int savedValue = Preferences.loadPrefInt(featName, featNum);

        //SeekBar
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        int iconResId;

        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dseekbartop", "layout", context.getPackageName()), l, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dseekbarmid", "layout", context.getPackageName()), l, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dseekbarbot", "layout", context.getPackageName()), l, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dseekbarbot", "layout", context.getPackageName()), l, false);
        }

        if (customView != null) {
            LinearLayout mainLayout = customView.findViewById(context.getResources().getIdentifier("dmainswitchLinearLayout1", "id", context.getPackageName()));
            final SeekBar seekBar = customView.findViewById(context.getResources().getIdentifier("seekbaru", "id", context.getPackageName()));

            ImageView iconLayout = customView.findViewById(findIdByName("switch_icon", "id"));
            iconResId = context.getResources().getIdentifier(feaIcon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                iconLayout.setImageResource(iconResId);
            }

            final TextView title = customView.findViewById(findIdByName("titlee", "id"));
            title.setText(featName);
            if (!Preferences.loadPref || savedValue == 0) {
                title.setText(Html.fromHtml(featName + " -> <font color='" + TEXT_NUMBER_COLOR + "'" + ">" + "[DEFAULT]"));
            } else {
                title.setText(Html.fromHtml(featName + " -> <font color='" + TEXT_NUMBER_COLOR + "'" + ">" + savedValue + "</font>"));
            }
            title.setTextColor(TEXT_COLOR);

            seekBar.setPadding(dpToPx(9), dpToPx(2), dpToPx(7), dpToPx(3));
            seekBar.setMax(max);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(min);
            }
            seekBar.setProgress(savedValue == 0 ? min : savedValue);
            seekBar.getThumb().setColorFilter(MAIN_COLOR, PorterDuff.Mode.SRC_ATOP);
            seekBar.getProgressDrawable().setColorFilter(MAIN_COLOR, PorterDuff.Mode.SRC_ATOP);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress > min) {
                        seekBar.setProgress((progress < min ? min : progress));
                        Preferences.changeFeatureInt(featName, featNum, progress < min ? min : progress);
                        title.setText(Html.fromHtml(featName + " -> <font color='" + TEXT_NUMBER_COLOR + "'" + ">" + (progress < min ? min : progress) + "x"));
                    } else {
                        seekBar.setProgress((progress < min ? min : progress));
                        Preferences.changeFeatureInt(featName, featNum, progress < min ? min : progress);
                        title.setText(Html.fromHtml(featName + " -> <font color='" + TEXT_NUMBER_COLOR + "'" + ">" + "[DEFAULT]"));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            l.addView(customView);
        }
    }

    private void DButton(LinearLayout ll, int featNum, String featName, String feaIcon, String style) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        int iconResId;

        if (style.equals("top")) {
            v = inflater.inflate(context.getResources().getIdentifier("dtopnoarrow", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            v = inflater.inflate(context.getResources().getIdentifier("dmidnoarrow", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            v = inflater.inflate(context.getResources().getIdentifier("dbotnoarrow", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            v = inflater.inflate(context.getResources().getIdentifier("dtunggalnoarrow", "layout", context.getPackageName()), ll, false);
        }

        if (v != null) {
            LinearLayout mainll = v.findViewById(context.getResources().getIdentifier("dmainswitchLinearLayout1", "id", context.getPackageName()));
            ImageView ficon = v.findViewById(context.getResources().getIdentifier("btn_icon_noarrow", "id", context.getPackageName()));
            iconResId = context.getResources().getIdentifier(feaIcon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                ficon.setImageResource(iconResId);
            }
            TextView f_Title = v.findViewById(context.getResources().getIdentifier("btn_title_noarrow", "id", context.getPackageName()));


            f_Title.setTypeface(defaultTypeface);

            f_Title.setText(featName);


            if(featNum == -7) {
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Toast.makeText(v.getContext(), "Menu killed", Toast.LENGTH_LONG).show();
                        rootFrame.removeView(mRootContainer);
                        mWindowManager.removeView(rootFrame);
                        return false;
                    }
                });
            }

            //click pass to button
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (featNum) {
                        case -100:
                            stopChecking = true;
                            break;
                        case -7:
                            mCollapsed.setVisibility(View.VISIBLE);
                            mCollapsed.setAlpha(0);
                            mExpanded.setVisibility(View.GONE);
                            Toast.makeText(v.getContext(),"Icon hidden. Remember the hidden icon position",Toast.LENGTH_LONG).show();
                            break;
                        case -6:
                            settingsOpen = false;
                            ImageView btnn = topLayout.findViewById(context.getResources().getIdentifier("btnn2", "id", context.getPackageName()));
                            if (btnn != null) {
                                btnn.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                            }
                            scrollView.removeView(mSettings);
                            scrollView.addView(mods);
                            break;
                        case 1000:
                            AGCurrency.hawa.setCurrency(99999999, true,true,true,true);
                            break;
                        default:
                            break;
                    }
                    Preferences.changeFeatureBoolInt(featName, featNum, 0, true);
                }
            });
            ll.addView(v);
        }
    }

    private void DInputNum(LinearLayout ll, int featNum, String featName, boolean isFloat, int maxValue, String icon, String style, final String offset, String mode, String BtnTxt) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        int iconResId;
        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputtop", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputmid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputbot", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchbot", "layout", context.getPackageName()), ll, false);
        }
        if (customView != null) {
            LinearLayout mainLayout = customView.findViewById(context.getResources().getIdentifier("dinputvalueLinearLayout1", "id", context.getPackageName()));
            final TextView offsetTextView = customView.findViewById(context.getResources().getIdentifier("dinput", "id", context.getPackageName()));
            offsetTextView.setText(offset + ": 0");
            offsetTextView.setTextColor(Color.parseColor("#8Affffff"));
            Button Btn = customView.findViewById(context.getResources().getIdentifier("my_button", "id", context.getPackageName()));
            Btn.setText(BtnTxt);
            SwitchButton switchButton = customView.findViewById(context.getResources().getIdentifier("my_switch", "id", context.getPackageName()));

            switch(mode) {
                case "Toggle":
                    Btn.setVisibility(View.GONE);
                    switchButton.setChecked(false);
                    switchButton.setOnCheckedChangeListener(new NegatedToggleListener(featName, featNum));
                    break;
                case "Button":
                    switchButton.setVisibility(View.GONE);
                    Btn.setOnClickListener(new ButtonIntListener(featName, featNum));
                    break;
                case "None":
                    Btn.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    break;
            }

            ImageView iconLayout = customView.findViewById(findIdByName("switch_icon", "id"));
            iconResId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                iconLayout.setImageResource(iconResId);
            }

            final TextView f_Title = customView.findViewById(findIdByName("titlee", "id"));
            f_Title.setText(featName);
            f_Title.setSelected(true);

            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(10);
                    final EditText editText = new EditText(context);
                    if (maxValue != 0) {
                        editText.setHint("Max value: " + maxValue);
                    }
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                    editText.setFilters(FilterArray);
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (hasFocus) {
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } else {
                                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            }
                        }
                    });
                    editText.requestFocus();

                    LinearLayout llMain = new LinearLayout(context);
                    llMain.setOrientation(LinearLayout.VERTICAL);
                    llMain.addView(editText);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Input number");
                    alertDialogBuilder.setView(llMain);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            int value;
                            try {
                                value = Integer.parseInt(editText.getText().toString().isEmpty() ? "0" : editText.getText().toString());
                                if (maxValue != 0 && value >= maxValue) {
                                    value = maxValue;
                                }
                            } catch (NumberFormatException e) {
                                value = maxValue != 0 ? maxValue : Integer.MAX_VALUE;
                            }
                            offsetTextView.setText(offset + ": " + value);
                            Preferences.changeFeatureInt(featName, featNum, value);
                            editText.setFocusable(false);
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        }
                    });
                    if (overlayRequired) {
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                        }
                        alertDialog.show();
                    } else {
                        alertDialogBuilder.show();
                    }
                }
            });
            ll.addView(customView);
        }
    }

    private void DInputText(LinearLayout ll, int featNum, String featName, boolean isFloat, int maxValue, String icon, String style, String offset, String mode, String BtnTxt) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        int iconResId;
        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputtop", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputmid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dinputbot", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dswitchbot", "layout", context.getPackageName()), ll, false);
        }
        if (customView != null) {
            LinearLayout mainLayout = customView.findViewById(context.getResources().getIdentifier("dinputvalueLinearLayout1", "id", context.getPackageName()));
            Button Btn = customView.findViewById(context.getResources().getIdentifier("my_button", "id", context.getPackageName()));
            Btn.setText(BtnTxt);
            SwitchButton switchButton = customView.findViewById(context.getResources().getIdentifier("my_switch", "id", context.getPackageName()));

            switch(mode) {
                case "Toggle":
                    Btn.setVisibility(View.GONE);
                    switchButton.setChecked(false);
                    switchButton.setOnCheckedChangeListener(new Feature999Listener(featNum, featName));
                    break;
                case "Button":
                    switchButton.setVisibility(View.GONE);
                    Btn.setOnClickListener(new NoopClickListener(featNum));
                    break;
                case "None":
                    Btn.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    break;
            }

            final TextView subtitle = customView.findViewById(context.getResources().getIdentifier("dinput", "id", context.getPackageName()));
            subtitle.setText(offset + ": ");
            subtitle.setTextColor(Color.parseColor("#8Affffff"));

            ImageView iconLayout = customView.findViewById(findIdByName("switch_icon", "id"));
            iconResId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                iconLayout.setImageResource(iconResId);
            }

            final TextView f_Title = customView.findViewById(findIdByName("titlee", "id"));
            f_Title.setText(featName);
            f_Title.setSelected(true);

            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder MsgBuilder = new AlertDialog.Builder(context);
                    final EditText editText = new EditText(context);
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (hasFocus) {
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            } else {
                                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                            }
                        }
                    });
                    editText.requestFocus();

                    LinearLayout llMain = new LinearLayout(context);
                    llMain.setOrientation(LinearLayout.VERTICAL);
                    llMain.addView(editText);

                    MsgBuilder.setTitle("Input text");
                    MsgBuilder.setView(llMain);
                    MsgBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String value = editText.getText().toString();
                            subtitle.setText(offset + ": " + value);
                            Preferences.changeFeatureString(featName, featNum, value);
                            editText.setFocusable(false);
                        }
                    });
                    MsgBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        }
                    });

                    if (overlayRequired) {
                        AlertDialog alertDialog = MsgBuilder.create();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                        }
                        alertDialog.show();
                    } else {
                        MsgBuilder.show();
                    }
                }
            });
            ll.addView(customView);
        }
    }

    private void DSpinner(LinearLayout ll, int featNum, String featName, String listFT, String feaIcon, String style, String mode, String BtnTxt) {
        List<String> stringList = new LinkedList<>(Arrays.asList(listFT.split(",")));
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        int iconResId;
        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dspinnertop", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dspinnermid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dspinnerbot", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dspinnertunggal", "layout", context.getPackageName()), ll, false);
        }
        if (customView != null) {
            LinearLayout mainLayout = customView.findViewById(context.getResources().getIdentifier("dmainswitchLinearLayout1", "id", context.getPackageName()));
            ImageView icon = customView.findViewById(context.getResources().getIdentifier("btn_icon", "id", context.getPackageName()));
            iconResId = context.getResources().getIdentifier(feaIcon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                icon.setImageResource(iconResId);
            }
            final TextView title = customView.findViewById(context.getResources().getIdentifier("btn_title", "id", context.getPackageName()));
            title.setText(featName);
            final TextView summary = customView.findViewById(context.getResources().getIdentifier("summary", "id", context.getPackageName()));
            summary.setText(stringList.get(0));

            Button Btn = customView.findViewById(context.getResources().getIdentifier("my_button", "id", context.getPackageName()));
            Btn.setText(BtnTxt);
            SwitchButton switchButton = customView.findViewById(context.getResources().getIdentifier("my_switch", "id", context.getPackageName()));
            LinearLayout spinnerArrow = customView.findViewById(context.getResources().getIdentifier("dmaterialspinnerImageView1", "id", context.getPackageName()));

            switch(mode) {
                case "None":
                   spinnerArrow.setVisibility(View.VISIBLE);
                    Btn.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    break;
                case "Toggle":
                    spinnerArrow.setVisibility(View.GONE);
                    Btn.setVisibility(View.GONE);
                    switchButton.setChecked(false);
                    switchButton.setOnCheckedChangeListener(new NegatedToggleListener2(featName, featNum));
                    break;
                case "Button":
                    spinnerArrow.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    Btn.setOnClickListener(new ButtonIntListener2(featName, featNum));
                    break;
            }

            customView.setOnClickListener(new SpinnerClickListener(featNum, featName, summary, listFT, stringList));
            ll.addView(customView);
        }
    }

    native String[] GetFeatureList();

    native String[] GetFeatureList2();

    native String[] GetFeatureList3();

    native String[] GetFeatureList4();

    native String[] GetFeatureList5();

    native String[] GetFeatureList6();

    native boolean IsGameLibLoaded();

    native boolean IsInMatch();

    native void Init(Context context, TextView title, TextView subTitle, TextView date);

    native String Icon();

    native String IconWebViewData();

    native String[] SettingsList();

    native String btn();

    int findIdByName(final String name, final String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    int findDrawableByName(final String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private void cDCategory(LinearLayout ll, String name) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = inflater.inflate(context.getResources().getIdentifier("dcategory", "layout", context.getPackageName()), ll, false);

        TextView categoryTextView = customView.findViewById(findIdByName("dcategoryTextView1", "id"));
        categoryTextView.setTypeface(defaultBold);
        categoryTextView.setText(name);

        ll.addView(customView);
    }

    LinearLayout mCollapse;

    private void DCollapse(LinearLayout Mainlayout, String title, boolean expanded) {
        View view = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("dcollapse", "layout", context.getPackageName()), Mainlayout, false);
        ImageView Arrow = view.findViewById(findIdByName("dcollapseImageView", "id"));
        TextView catTitle = view.findViewById(findIdByName("catTitle", "id"));
        catTitle.setTypeface(defaultBold);
        catTitle.setText(title);
        ImageView eye = view.findViewById(findIdByName("eyee", "id"));
        eye.setImageResource(expanded ? findDrawableByName("dopeneye") : findDrawableByName("dhide"));

        LinearLayout collapseSub = new LinearLayout(context);
        collapseSub.setBackgroundColor(Color.TRANSPARENT);
        collapseSub.setVerticalGravity(Gravity.CENTER_VERTICAL);
        collapseSub.setOrientation(LinearLayout.VERTICAL);
        collapseSub.setVisibility(View.GONE);
        mCollapse = collapseSub;

        GradientDrawable collapseSubBg = new GradientDrawable();
        collapseSubBg.setCornerRadius(dpToPx(MENU_CORNER));
        collapseSubBg.setColor(Color.parseColor("#303030"));

        if (expanded) {
            collapseSub.setVisibility(View.VISIBLE);
        }

        eye.setOnClickListener(new View.OnClickListener() {
            boolean isChecked = expanded;

            @Override
            public void onClick(View v) {
                isChecked = !isChecked; // Toggle the state
                eye.setImageResource(isChecked ? findDrawableByName("dopeneye") : findDrawableByName("dhide"));
                if (isChecked) {
                    collapseSub.setVisibility(View.VISIBLE);
                    collapseSubBg.setCornerRadii(new float[]{
                            dpToPx(MENU_CORNER),
                            dpToPx(MENU_CORNER),
                            dpToPx(MENU_CORNER),
                            dpToPx(MENU_CORNER),
                            dpToPx(0),
                            dpToPx(0),
                            dpToPx(0),
                            dpToPx(0)
                    });
                    collapseSubBg.setColor(MAIN_COLOR);
                } else {
                    collapseSub.setVisibility(View.GONE);
                    collapseSubBg.setCornerRadius(dpToPx(MENU_CORNER));
                    collapseSubBg.setColor(Color.parseColor("#303030"));

                }
            }
        });

        Mainlayout.addView(view);
        Mainlayout.addView(collapseSub);
    }

    private void Category(LinearLayout ll, String name) {
        TextView categoryTextView = new TextView(context);
        categoryTextView.setBackgroundColor(CategoryBG);
        categoryTextView.setText(Html.fromHtml(name));
        categoryTextView.setGravity(Gravity.CENTER);
        categoryTextView.setTextColor(TEXT_COLOR_2);
        categoryTextView.setTypeface(null, Typeface.BOLD);
        categoryTextView.setPadding(0, 5, 0, 5);
        ll.addView(categoryTextView);
    }

    private void TextView(LinearLayout ll, String text) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(text));
        textView.setTextColor(TEXT_COLOR_2);
        textView.setPadding(10, 5, 10, 5);
        ll.addView(textView);
    }

    private void WebTextView(LinearLayout ll, String text) {
        WebView webView = new WebView(context);
        webView.loadData(text, "text/html", "utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setPadding(0, 5, 0, 5);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ll.addView(webView);
    }

    private void DCategory(LinearLayout ll, String name, String style) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;

        if (style.equals("top")) {
            v = inflater.inflate(context.getResources().getIdentifier("dcategorytop", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            v = inflater.inflate(context.getResources().getIdentifier("dcategorymid", "layout", context.getPackageName()), ll, false);
        }

        if (v != null) {
            TextView categoryTextView = v.findViewById(context.getResources().getIdentifier("dcategoryTextView1", "id", context.getPackageName()));
            categoryTextView.setText(name);
            categoryTextView.setTypeface(defaultBold);

            ll.addView(v);
        }
    }

    private void SeekBarColorPicker(LinearLayout ll, int featNum, final String featName, String feaIcon, String style) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customView = null;
        int iconResId;

        if (style.equals("top")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dcolseekbarmid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("mid")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dcolseekbarmid", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("bot")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dcolseekbarbot", "layout", context.getPackageName()), ll, false);
        } else if (style.equals("tunggal")) {
            customView = inflater.inflate(context.getResources().getIdentifier("dcolseekbarbot", "layout", context.getPackageName()), ll, false);
        }

        if (customView != null) {
            SeekBarColorPicker seekBar = customView.findViewById(context.getResources().getIdentifier("seekbaru", "id", context.getPackageName()));

            ImageView iconLayout = customView.findViewById(findIdByName("switch_icon", "id"));
            iconResId = context.getResources().getIdentifier(feaIcon, "drawable", context.getPackageName());
            if (iconResId != 0) {
                iconLayout.setImageResource(iconResId);
            }
            TextView textView = customView.findViewById(findIdByName("titlee", "id"));
            textView.setText(featName);

            final GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            drawable.setSize(dpToPx(10), dpToPx(33));
            drawable.setCornerRadius(dpToPx(MENU_CORNER));
            drawable.setTintMode(PorterDuff.Mode.DARKEN);
            seekBar.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            seekBar.setThumb(drawable);

            seekBar.setOnSeekBarColorChangedListener(new ColorChangeListener(featName, featNum));
            ll.addView(customView);
        }
    }

    public void showDatePickerDialog(Context context, int featNum, TextView textView) {
        final Calendar c = Calendar.getInstance();
        c.set(2000, Calendar.JANUARY, 1);

        DatePickerDialog.OnDateSetListener dpd = new DateSetListener(featNum, textView, context);

        int year = c.get(Calendar.YEAR);
        int mon = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(context, dpd, year, mon, day);

        dialog.setCanceledOnTouchOutside(false);

        if (overlayRequired && dialog.getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
        dialog.show();
    }

    public void setVisibility(int visibility) {
        if (rootFrame != null)
            rootFrame.setVisibility(visibility);
    }

    public void onDestroy() {
        if (rootFrame != null)
            mWindowManager.removeView(rootFrame);
    }

    private boolean isViewCollapsed() {
        return rootFrame == null || mCollapsed.getVisibility() == View.VISIBLE;
    }

    class NegatedToggleListener implements SwitchButton.OnCheckedChangeListener {
        private final String featName;
        private final int featNum;

        NegatedToggleListener(String featName, int featNum) {
            this.featName = featName;
            this.featNum = featNum;
        }

        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            Preferences.changeFeatureBool(featName, featNum * -1, isChecked);
        }
    }

    class ButtonIntListener implements View.OnClickListener {
        private final String featName;
        private final int featNum;

        ButtonIntListener(String featName, int featNum) {
            this.featName = featName;
            this.featNum = featNum;
        }

        @Override
        public void onClick(View v) {
            Preferences.changeFeatureInt(featName + "_btn", featNum * -1, 0);
        }
    }

    class Feature999Listener implements SwitchButton.OnCheckedChangeListener {
        private final int featNum;
        private final String featName;

        Feature999Listener(int featNum, String featName) {
            this.featNum = featNum;
            this.featName = featName;
        }

        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            switch (featNum) {
                case 999:
                    Preferences.changeFeatureBool(featName, -999, isChecked);
                    break;
                default:
                    break;
            }
        }
    }

    class NoopClickListener implements View.OnClickListener {
        private final int featNum;

        NoopClickListener(int featNum) {
            this.featNum = featNum;
        }

        @Override
        public void onClick(View v) {
            switch (featNum) {
                default:
                    break;
            }
        }
    }

    class NegatedToggleListener2 implements SwitchButton.OnCheckedChangeListener {
        private final String featName;
        private final int featNum;

        NegatedToggleListener2(String featName, int featNum) {
            this.featName = featName;
            this.featNum = featNum;
        }

        @Override
        public void onCheckedChanged(SwitchButton button, boolean isChecked) {
            Preferences.changeFeatureBool(featName, featNum * -1, isChecked);
        }
    }

    class ButtonIntListener2 implements View.OnClickListener {
        private final String featName;
        private final int featNum;

        ButtonIntListener2(String featName, int featNum) {
            this.featName = featName;
            this.featNum = featNum;
        }

        @Override
        public void onClick(View v) {
            Preferences.changeFeatureInt(featName, featNum * -1, 0);
        }
    }

    class SpinnerClickListener implements View.OnClickListener {
        private final int featNum;
        private final String featName;
        private final TextView summary;
        private final String listFT;
        private final List<String> stringList;

        SpinnerClickListener(int featNum, String featName, TextView summary, String listFT, List<String> stringList) {
            this.featNum = featNum;
            this.featName = featName;
            this.summary = summary;
            this.listFT = listFT;
            this.stringList = stringList;
        }

        @Override
        public void onClick(View v) {
            if (featNum == 1023) {
                if (IsInMatch()) {
                    Preferences.changeFeatureBool(featName, featNum, false);
                    DM.Dialog1Player(context, featName, featNum, summary);
                } else {
                    Toast.makeText(context, "Not In Match", Toast.LENGTH_LONG).show();
                    summary.setText("Not In Match");
                }
            } else if (featNum == 4001) {
                DialogUtilsh.Dialog1Country(context, featName, listFT.split(","), featNum, summary);
            } else if (featNum == 4002) {
                showDatePickerDialog(context, featNum, summary);
            } else {
                final int[] selectedIndex = new int[1];
                selectedIndex[0] = -1;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String[] stringArray = stringList.toArray(new String[0]);
                builder.setSingleChoiceItems(stringArray, -1, new SingleChoiceListener(selectedIndex));
                builder.setPositiveButton("OK", new SpinnerOkListener(stringList, featNum, summary));
                builder.setNegativeButton("Cancel", null);

                TextView title = new TextView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                title.setText(Html.fromHtml("<b>" + featName + "</b>"));
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                builder.setCustomTitle(title);

                if (overlayRequired) {
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setOnShowListener(new SpinnerShowListener(alertDialog));
                    alertDialog.setCanceledOnTouchOutside(false);

                    int layoutParamType;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParamType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        layoutParamType = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                    alertDialog.getWindow().setType(layoutParamType);
                    alertDialog.show();
                } else {
                    builder.show();
                }
            }
        }

        class SingleChoiceListener implements DialogInterface.OnClickListener {
            private final int[] selectedIndex;

            SingleChoiceListener(int[] selectedIndex) {
                this.selectedIndex = selectedIndex;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        }

        class SpinnerOkListener implements DialogInterface.OnClickListener {
            private final List<String> stringList;
            private final int featNum;
            private final TextView summary;

            SpinnerOkListener(List<String> stringList, int featNum, TextView summary) {
                this.stringList = stringList;
                this.featNum = featNum;
                this.summary = summary;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                // Nothing selected
                if (selectedItemPosition < 0) {
                    return;
                }
                String selectedItem = stringList.get(selectedItemPosition);
                Preferences.changeFeatureInt(selectedItem, featNum, selectedItemPosition);
                summary.setText(stringList.get(selectedItemPosition));
            }
        }

        class SpinnerShowListener implements DialogInterface.OnShowListener {
            private final AlertDialog dialog;

            SpinnerShowListener(AlertDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }

    class ColorChangeListener implements SeekBarColorPicker.OnColorChangedListener {
        private final String featName;
        private final int featNum;

        ColorChangeListener(String featName, int featNum) {
            this.featName = featName;
            this.featNum = featNum;
        }

        @Override
        public void onStartColorChanged(int color) {
        }

        @Override
        public void onProgressColorChanged(int color) {
            String colorHex = String.format("#%06X", 0xFFFFFF & color);
            Preferences.changeFeatureString(featName, featNum, colorHex);
        }

        @Override
        public void onStopColorChanged(int color) {
        }
    }

    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        private final int featNum;
        private final TextView textView;
        private final Context context;

        DateSetListener(int featNum, TextView textView, Context context) {
            this.featNum = featNum;
            this.textView = textView;
            this.context = context;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            int correctedMonth = monthOfYear + 1;
            String dateString = dayOfMonth + "/" +
                    correctedMonth + "/" +
                    year;
            Preferences.changeFeatureString(" ", featNum, dateString);
            textView.setText(dayOfMonth + "/" + correctedMonth + "/" + year);
            Toast.makeText(context, dayOfMonth + "/" + correctedMonth + "/" + year, Toast.LENGTH_SHORT).show();
        }
    }
}
