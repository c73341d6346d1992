/*
 * Drives the sign-in flow. Starting a puzzle while logged out asks for confirmation and opens
 * LoginActivity. There the user picks a country through CountryActivity's result and submits a
 * name and number, which stores the login so that the next start opens SudokuPlayActivity
 * directly. The second case checks that a missing mobile number is refused with a toast and that
 * nothing is stored.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.app.sudokuplay.activity.CountryActivity;
import com.app.sudokuplay.activity.LoginActivity;
import com.app.sudokuplay.gui.SudokuPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void startWhileLoggedOutLeadsThroughLoginToThePlayScreen() {
        // JUnit runs SudokuPlayTest's @Before method only for that class, so it is called by hand
        // here to fill folder 1 with puzzles.
        new SudokuPlayTest().storePuzzles();
        RecyclerView rows = SudokuPlayTest.rows(SudokuPlayTest.openList());
        row(rows, 0).findViewById(R.id.btn_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        LoginActivity login = next((android.app.Activity) rows.getContext(), LoginActivity.class);

        login.findViewById(R.id.tvCountryCode).performClick();
        // The request intent is kept so that the picker's result can be passed back to login by
        // hand, since Robolectric does not route activity results between activities by itself.
        Intent pick = shadowOf(login).peekNextStartedActivityForResult().intent;
        CountryActivity country = next(login, CountryActivity.class);
        // Row 3 of the unfiltered list carries the code +81, which the login field then shows.
        row((RecyclerView) country.findViewById(R.id.card_recycler_view), 3).performClick();
        shadowOf(login).receiveResult(pick, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("+81", text(login.getWindow().getDecorView(), R.id.tvCountryCode));

        ((EditText) login.findViewById(R.id.etName)).setText("Eve");
        ((EditText) login.findViewById(R.id.etMobile)).setText("9000000009");
        // A filled-in name and number finish the login and write isLogin as true and the id "5" to
        // the preferences read through prefs().
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("5", prefs().getString("id", null));

        // The same Start button now opens the play screen directly, with no dialog in between.
        row(rows, 0).findViewById(R.id.btn_start).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SudokuPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etName)).setText("Eve");
        // Only the name is filled in. The toast appears, login stays open, and isLogin is never
        // written, not even as false.
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        assertEquals("Please enter your name and mobile number", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(prefs().contains("isLogin"));
    }
}
