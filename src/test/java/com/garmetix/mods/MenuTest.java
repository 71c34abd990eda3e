/*
 * Starts the menu through startExpanded from TestMenus, then drives its rows with clicks and taps.
 * Three things are checked: the labels under menu.mods, the values handed on, seen through
 * handedOn, and the "mod_menu" SharedPreferences. Rows are found by their text, and the views
 * inside them by id names such as "switch_button2", "seekbaru", "my_switch" or "eyee" through
 * inRow. Settings live in menu.mSettings and are swapped into the same scrollView that otherwise
 * holds the rows.
 */
package com.garmetix.mods;

import static com.garmetix.mods.TestMenus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import AGMoneyManager.AGCurrency;
import AGMoneyManager.AGMatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's rows and settings, in the overlay window that Main.Start opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Same file name and mode as Preferences uses, so the test reads exactly what the menu stored.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mod_menu", Context.MODE_PRIVATE);
    }

    /** The header's button, as a user opens and closes the settings. */
    private static void openSettings(Menu menu) {
        // The id is resolved by name at run time through findIdByName; the same header button both
        // opens and closes settings.
        click(menu.topLayout.findViewById(menu.findIdByName("btnn2", "id")));
    }

    /**
     * Leaves settings through the Close settings row instead of the header button.
     */
    private static void closeSettings(Menu menu) {
        click(row(menu.mSettings, "Close settings"));
    }

    @Test
    public void theHeaderShowsItsTextsAndSwitchesToSettings() {
        Menu menu = startExpanded();
        assertNotNull(find(menu.topLayout, "Mod Menu"));
        // The long header line is selected, which is the state a TextView needs for its marquee to
        // scroll.
        assertTrue(find(menu.topLayout, "Tap a row to change it. Every change reaches the game at once.").isSelected());
        TextView date = menu.topLayout.findViewById(menu.findIdByName("staticText", "id"));
        assertTrue(date.getText().toString().startsWith("Built "));
        openSettings(menu);
        // The first press puts mSettings into scrollView and the second puts mods back.
        assertSame(menu.mSettings, menu.scrollView.getChildAt(0));
        openSettings(menu);
        assertSame(menu.mods, menu.scrollView.getChildAt(0));
    }

    @Test
    public void everyKindOfRowIsBuilt() {
        Menu menu = startExpanded();
        for (String text : new String[]{"Player", "God Mode", "Speed -> [DEFAULT]", "Damage: 0", "Gold: 0",
                "Name: ", "Match", "Add coins", "Choose a player", "Brazil", "Pick a date", "Sunny", "Visuals",
                "Values are handed to the game at once."})
            assertNotNull(text, find(menu.mods, text));
        // No Cooldown starts switched on and God Mode off, and both starting states are handed on
        // while the rows are built.
        assertTrue(((SwitchButton) inRow(menu, menu.mods, "No Cooldown", "switch_button2")).isChecked());
        assertFalse(((SwitchButton) inRow(menu, menu.mods, "God Mode", "switch_button2")).isChecked());
        // Features are numbered in order, leaving out the rows that are none; a leading number is kept.
        assertTrue(handedOn("Feature 0 (God Mode): 0 false"));
        assertTrue(handedOn("Feature 1 (No Cooldown): 0 true"));
        // A seek bar at its default shows [DEFAULT] in its label and hands on 0.
        assertTrue(handedOn("Feature 2 (Speed): 0"));
        // Three getParent steps climb from the Name colour label to the collapsible section that
        // also holds Show names. It starts GONE and the Visuals row's "eyee" view shows it.
        View collapse = (View) find(menu.mods, "Name colour").getParent().getParent().getParent();
        assertNotNull(find(collapse, "Show names"));
        assertEquals(View.GONE, collapse.getVisibility());
        click(inRow(menu, menu.mods, "Visuals", "eyee"));
        assertEquals(View.VISIBLE, collapse.getVisibility());
        // Only the direct children of mods are scanned; one of them must be a WebView.
        boolean web = false;
        for (int i = 0; i < menu.mods.getChildCount(); i++)
            web |= menu.mods.getChildAt(i) instanceof WebView;
        assertTrue(web);
    }

    @Test
    public void aToggleIsHandedOnFromItsRowOrItsSwitch() {
        Menu menu = startExpanded();
        // A click anywhere on the row toggles, as well as a tap on the switch.
        click(row(menu.mods, "God Mode"));
        assertTrue(handedOn("Feature 0 (God Mode): 0 true"));
        // Saving is off: nothing is kept.
        assertTrue(saved().getAll().isEmpty());
        // The log is cleared so the next handedOn can only match a line written by the switch tap.
        ShadowLog.clear();
        tap(inRow(menu, menu.mods, "God Mode", "switch_button2"));
        assertTrue(handedOn("Feature 0 (God Mode): 0 false"));
    }

    @Test
    public void aSeekBarShowsItsValueAndHandsItOn() {
        Menu menu = startExpanded();
        SeekBar seekBar = inRow(menu, menu.mods, "Speed -> [DEFAULT]", "seekbaru");
        // Progress 5 shows as "5x". Progress 1 shows [DEFAULT] in the label, yet 1 is still handed
        // on.
        seekBar.setProgress(5);
        assertNotNull(find(menu.mods, "Speed -> 5x"));
        assertTrue(handedOn("Feature 2 (Speed): 5"));
        seekBar.setProgress(1);
        assertNotNull(find(menu.mods, "Speed -> [DEFAULT]"));
        assertTrue(handedOn("Feature 2 (Speed): 1"));
    }

    @Test
    public void theCoinsButtonSetsTheCurrency() {
        Menu menu = startExpanded();
        click(row(menu.mods, "Add coins"));
        // The Add coins button writes 99999999 straight into AGCurrency.hawa and reports itself as
        // feature 1000 with bool true.
        assertEquals(99999999, AGCurrency.hawa.currency);
        assertTrue(handedOn("Feature 1000 (Add coins): 0 true"));
    }

    @Test
    public void aNumberIsClampedToItsMaxAndEmptyGivesZero() {
        Menu menu = startExpanded();
        click(row(menu.mods, "Damage"));
        // The dialog's view is a group whose first child is the number field.
        EditText input = (EditText) ((ViewGroup) latestDialogView()).getChildAt(0);
        // 12345 is over the maximum of 9999, so 9999 is shown and handed on. OK with the field
        // left empty then gives 0.
        input.setText("12345");
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "Damage: 9999"));
        assertTrue(handedOn("Feature 10 (Damage): 9999"));
        click(row(menu.mods, "Damage"));
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "Damage: 0"));
        assertTrue(handedOn("Feature 10 (Damage): 0"));
        // The Button and Toggle modes hand on under the negated number.
        click(find(menu.mods, "Apply"));
        assertTrue(handedOn("Feature -10 (Damage_btn): 0"));
        // The Gold row's switch carries its state in bool, with value 0.
        tap(inRow(menu, menu.mods, "Gold", "my_switch"));
        assertTrue(handedOn("Feature -11 (Gold): 0 true"));
    }

    @Test
    public void aTextIsShownAndHandedOn() {
        Menu menu = startExpanded();
        // The text reaches the game in str, with value 0 and bool false; the row's own switch
        // reports under -999 with bool true.
        click(row(menu.mods, "Nickname"));
        ((EditText) ((ViewGroup) latestDialogView()).getChildAt(0)).setText("Ace");
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "Name: Ace"));
        assertTrue(handedOn("Feature 999 (Nickname): 0 false Ace"));
        tap(inRow(menu, menu.mods, "Nickname", "my_switch"));
        assertTrue(handedOn("Feature -999 (Nickname): 0 true"));
    }

    @Test
    public void aListChoiceWaitsForAChoice() {
        Menu menu = startExpanded();
        click(row(menu.mods, "Weather"));
        AlertDialog dialog = latestDialog();
        // OK stays disabled until an item is clicked. Item 1 is Rain, handed on as feature 3 with
        // value 1 and named after the choice.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        shadowOf(dialog).clickOnItem(1);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "Rain"));
        assertTrue(handedOn("Feature 3 (Rain): 1"));
    }

    @Test
    public void thePlayerPickerGoesFromClubToPlayer() {
        Menu menu = startExpanded();
        View picker = row(menu.mods, "Choose a player");
        // AGMatch.inMatch is static and decides the picker's path. Out of a match, a click only
        // shows the toast and puts the same text on the row.
        AGMatch.inMatch = false;
        click(picker);
        assertEquals("Not In Match", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(menu.mods, "Not In Match"));

        AGMatch.inMatch = true;
        click(picker);
        AlertDialog clubs = latestDialog();
        // Next is disabled until a club is chosen. Choosing Blue Harbour hands on feature 1024
        // with its index 1, closes the club list and opens its players.
        assertFalse(find(latestDialogView(), "Next").isEnabled());
        click(find(latestDialogView(), "Blue Harbour"));
        click(find(latestDialogView(), "Next"));
        assertFalse(clubs.isShowing());
        assertTrue(handedOn("Feature 1024 (Blue Harbour): 1"));
        // Back opens the clubs again; Close shuts them (at the end).
        assertNotNull(find(latestDialogView(), "[GK] - Leo Park"));
        click(find(latestDialogView(), "Back"));
        click(find(latestDialogView(), "Red Lions"));
        click(find(latestDialogView(), "Next"));
        AlertDialog players = latestDialog();
        assertNotNull(find(latestDialogView(), "[GK] - Abel Moss"));
        click(find(latestDialogView(), "[ST] - Kai West"));
        click(find(latestDialogView(), "Next"));
        assertFalse(players.isShowing());
        assertNotNull(find(menu.mods, "Kai West"));
        // Kai West is index 10 in Red Lions' list. The index goes out under feature 1025 with the
        // tagged label as name, while the row shows only the name.
        assertTrue(handedOn("Feature 1025 ([ST] - Kai West): 10"));

        // Replaces the squad at index 0, the one Red Lions opens, with two names, which gives the
        // Failed toast instead of a player list. The finally block restores the static array.
        String[] squad = AGMatch.players[0];
        AGMatch.players[0] = new String[]{"Abel Moss", "Ben Hart"};
        try {
            click(picker);
            click(find(latestDialogView(), "Red Lions"));
            click(find(latestDialogView(), "Next"));
            assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        } finally {
            AGMatch.players[0] = squad;
        }
        // Close on the club list shuts it without a choice.
        click(picker);
        AlertDialog again = latestDialog();
        click(find(latestDialogView(), "Close"));
        assertFalse(again.isShowing());
    }

    @Test
    public void aCountryChoiceIsShownAndHandedOn() {
        Menu menu = startExpanded();
        // Japan is the third name, index 2, handed on under feature 4001.
        click(row(menu.mods, "Brazil"));
        assertFalse(find(latestDialogView(), "Next").isEnabled());
        click(find(latestDialogView(), "Japan"));
        click(find(latestDialogView(), "Next"));
        assertNotNull(find(menu.mods, "Japan"));
        assertTrue(handedOn("Feature 4001 (Japan): 2"));
    }

    @Test
    public void aDateStartsAt2000AndIsHandedOnAsDayMonthYear() {
        Menu menu = startExpanded();
        click(row(menu.mods, "Pick a date"));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on 1 January 2000. Months are zero-based, so updateDate(2001, 4, 9) is
        // 9 May and shows as 9/5/2001, day first.
        assertEquals(2000, dialog.getDatePicker().getYear());
        assertEquals(0, dialog.getDatePicker().getMonth());
        assertEquals(1, dialog.getDatePicker().getDayOfMonth());
        dialog.updateDate(2001, 4, 9);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "9/5/2001"));
        assertEquals("9/5/2001", ShadowToast.getTextOfLatestToast());
        // The date goes out in str, with a single space as the feature name.
        assertTrue(handedOn("Feature 4002 ( ): 0 false 9/5/2001"));
    }

    @Test
    public void theColourPickerHandsOnRgb() {
        Menu menu = startExpanded();
        SeekBarColorPicker picker = inRow(menu, menu.mods, "Name colour", "seekbaru");
        // The colour reaches the game as hex text in str: hue 120 as #00FF00, hue 240 as #0000FF.
        picker.setProgress(120);
        assertTrue(handedOn("Feature 5 (Name colour): 0 false #00FF00"));
        picker.setProgress(240);
        assertTrue(handedOn("Feature 5 (Name colour): 0 false #0000FF"));
    }

    @Test
    public void savingKeepsChangesAndTurningItOffClearsThem() {
        Menu menu = startExpanded();
        openSettings(menu);
        View save = row(menu.mSettings, "Save preferences");
        click(save);
        assertTrue(saved().getBoolean("-1", false));
        closeSettings(menu);
        click(row(menu.mods, "God Mode"));
        assertTrue(saved().getBoolean("0", false));
        openSettings(menu);
        click(save);
        assertTrue(saved().getAll().isEmpty());
        closeSettings(menu);
        click(row(menu.mods, "God Mode"));
        assertTrue(saved().getAll().isEmpty());
    }

    @Test
    public void theSettingsSizeCloseAndHideTheMenu() {
        Menu menu = startExpanded();
        openSettings(menu);
        // Auto size swaps the scrollView's LayoutParams between the fields scrlLL and
        // scrlLLExpanded, compared by identity.
        click(row(menu.mSettings, "Auto size vertically"));
        assertSame(menu.scrlLL, menu.scrollView.getLayoutParams());
        click(row(menu.mSettings, "Auto size vertically"));
        assertSame(menu.scrlLLExpanded, menu.scrollView.getLayoutParams());

        click(row(menu.mSettings, "Close settings"));
        assertSame(menu.mods, menu.scrollView.getChildAt(0));
        openSettings(menu);

        View hide = row(menu.mSettings, "Hide icon (tap) or kill menu (hold)");
        // A tap leaves the icon VISIBLE but fully transparent, and shows the hint toast; a long
        // press removes rootFrame from its parent.
        click(hide);
        assertEquals(View.VISIBLE, menu.mCollapsed.getVisibility());
        assertEquals(0f, menu.mCollapsed.getAlpha(), 0f);
        assertEquals("Icon hidden. Remember the hidden icon position", ShadowToast.getTextOfLatestToast());
        hide.performLongClick();
        assertNull(menu.rootFrame.getParent());
    }

    @Test
    public void savedValuesComeBackOnceTheMenuIsForceLoaded() {
        // commit writes at once, before the menu starts. With "-1" true the stored God Mode and
        // Speed come back, but the normal rows only appear after Force load menu (feature -100)
        // and another 600 ms.
        saved().edit().putBoolean("-1", true).putBoolean("0", true).putInt("2", 7).commit();
        Menu menu = startExpanded();
        assertNull(find(menu.mods, "God Mode"));
        click(row(menu.mods, "Force load menu"));
        assertTrue(handedOn("Feature -100 (Force load menu): 0 true"));
        idle(600);
        assertTrue(((SwitchButton) inRow(menu, menu.mods, "God Mode", "switch_button2")).isChecked());
        assertNotNull(find(menu.mods, "Speed -> 7"));
        assertTrue(handedOn("Feature 0 (God Mode): 0 true"));
        assertTrue(handedOn("Feature 2 (Speed): 7"));
    }
}
