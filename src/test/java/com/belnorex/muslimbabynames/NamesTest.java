/*
 * A Robolectric test of the Names search screen. Three girl names are stored with addContact
 * before the screen opens; a query then narrows the list without regard to case or position in the
 * name, and clearing the query restores all three. Finally the toolbar's navigation button must
 * finish the screen.
 */
package com.belnorex.muslimbabynames;

import static android.os.Looper.getMainLooper;
import static com.belnorex.muslimbabynames.NameListsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;

import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The search screen narrows every name as the user types. */
@RunWith(RobolectricTestRunner.class)
public class NamesTest {

    @Test
    public void typingNarrowsTheNamesAndClearingBringsThemBack() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Aisha", "Maryam", "Zainab"}) {
            // Empty Urdu fields are enough, since only the English name is searched.
            db.addContact(name, "meaning", "Girl", "", "");
        }
        Names names = Robolectric.buildActivity(Names.class).setup().get();
        shadowOf(getMainLooper()).idle();
        SearchView search = (SearchView) names.findViewById(R.id.sv_search_contact);

        // Passing false sets the text without submitting, so the narrowing comes from text changes
        // alone. "aI" matches inside Zainab too, unlike DatabaseHandler's prefix search.
        search.setQuery("aI", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Aisha", "Zainab"), names(names));

        search.setQuery("", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Aisha", "Maryam", "Zainab"), names(names));

        Toolbar toolbar = (Toolbar) names.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, so every such child is clicked
        // rather than looking it up by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(names.isFinishing());
    }
}
