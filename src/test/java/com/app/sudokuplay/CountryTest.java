/*
 * Checks the country picker: it lists 41 countries, the search field filters them, and tapping a
 * row finishes the picker with result code 102 and the country's name and dialling code as extras.
 */
package com.app.sudokuplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.app.sudokuplay.activity.CountryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CountryTest extends AppTest {

    @Test
    public void theSearchFieldNarrowsTheCountriesAndATapReturnsOne() throws InterruptedException {
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) country.findViewById(R.id.card_recycler_view);
        assertEquals(41, rows.getAdapter().getItemCount());

        ((EditText) country.findViewById(R.id.etSearch)).setText("IND");
        // The filtered list arrives later, so the test waits for the count to move off 41 instead
        // of asserting at once.
        await(() -> rows.getAdapter().getItemCount() != 41);
        assertEquals(2, rows.getAdapter().getItemCount());
        // "IND" leaves two rows, and Indonesia is the second of them, at index 1.
        assertEquals("Indonesia", text(row(rows, 1), R.id.tv_name));

        row(rows, 1).performClick();
        assertTrue(country.isFinishing());
        assertEquals(102, shadowOf(country).getResultCode());
        Intent result = shadowOf(country).getResultIntent();
        assertEquals("Indonesia", result.getStringExtra("countryName"));
        assertEquals("+62", result.getStringExtra("countryCode"));
    }
}
