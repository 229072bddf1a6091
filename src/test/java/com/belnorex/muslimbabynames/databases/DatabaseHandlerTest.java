/*
 * Robolectric tests of DatabaseHandler rules that no screen exercises: case-insensitive prefix
 * search, the argument order and sorting of the popular-name tables, the order of combined search
 * results, removal of favourites and closing of cursors. JUnit makes a new test instance for each
 * test, and Robolectric a new application, so every test starts with an empty database.
 */
package com.belnorex.muslimbabynames.databases;

import static org.junit.Assert.assertEquals;

import com.belnorex.muslimbabynames.NameModel.NameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of DatabaseHandler's calls that no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * A handler on the test application's context; each test gets its own.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void prefixSearchMatchesTheStartIgnoringCaseAndNotTheMiddle() {
        for (String name : new String[]{"Aisha", "Zainab"}) {
            // Both names go into all three tables, so each reader below is tested on the same
            // data.
            db.addContact(name, "", "Girl", "", "");
            db.addBoyNames(name, "", "Boy", "", "");
            db.addFavName(name, "", "Girl", "", "");
        }
        // Zainab contains "ai" in the middle but is not returned: these readers only match the
        // start of the name.
        assertEquals(Arrays.asList("Aisha"), names(db.getContacts("aI")));
        assertEquals(Arrays.asList("Aisha"), names(db.getBoyName("AI")));
        assertEquals(Arrays.asList("Aisha"), names(db.getFavName("ai")));
    }

    @Test
    public void popularNamesTakeUmeaningBeforeUnameAndComeSortedByName() {
        // The fourth argument is the Urdu meaning and the fifth the Urdu name, the reverse of
        // addContact's order.
        db.addPopBoyName("Yusuf", "God increases", "Boy", "اللہ بڑھاتا ہے", "یوسف");
        db.addPopBoyName("Ali", "Exalted", "Boy", "بلند مرتبہ", "علی");
        db.addPopGrlName("Noor", "Light", "Girl", "روشنی", "نور");
        db.addPopGrlName("Hina", "Henna", "Girl", "مہندی", "حنا");

        List<NameModel> boys = db.getAllPopBoyName();
        // Ali comes before Yusuf though it was added second, so the readers sort by name.
        assertEquals(Arrays.asList("Ali", "Yusuf"), names(boys));
        assertEquals("علی", boys.get(0).getUname());
        assertEquals("بلند مرتبہ", boys.get(0).getUmeaning());
        List<NameModel> girls = db.getAllPopGrlName();
        assertEquals(Arrays.asList("Hina", "Noor"), names(girls));
        assertEquals("حنا", girls.get(0).getUname());
        assertEquals("مہندی", girls.get(0).getUmeaning());
    }

    @Test
    public void combinedSearchListsTheMainTableFirstThenThePopularOne() {
        // The popular rows are added before the main-table rows, yet the searches below list the
        // main table first, so the order comes from the tables, not from insertion.
        db.addPopGrlName("Sana", "", "Girl", "", "");
        db.addContact("Sara", "", "Girl", "", "");
        db.addPopBoyName("Saad", "", "Boy", "", "");
        db.addBoyNames("Sami", "", "Boy", "", "");
        db.addBoyNames("Omar", "", "Boy", "", "");

        // Girls come from addContact and addPopGrlName and boys from addBoyNames and
        // addPopBoyName; Omar is left out because it does not start with "S".
        assertEquals(Arrays.asList("Sara", "Sana"), names(db.getSearchName("s")));
        assertEquals(Arrays.asList("Sami", "Saad"), names(db.getSearchBoyName("S")));
    }

    @Test
    public void deleteFavNameRemovesEveryCopyOfThatNameAndNoOther() {
        db.addFavName("Ali", "", "Boy", "", "");
        db.addFavName("Alia", "", "Girl", "", "");
        // A duplicate favourite is kept as a second row.
        db.addFavName("Ali", "", "Boy", "", "");

        // Matches the whole name, so Alia stays.
        db.deleteFavName("Ali");
        assertEquals(Arrays.asList("Alia"), names(db.getAllFavName()));
    }

    @Test
    public void everyReaderClosesItsCursors() {
        db.addContact("Aisha", "", "Girl", "", "");
        // Clears what the setup insert may have reported, so only the readers below count.
        ShadowCloseGuard.reset();
        db.getAllContacts();
        db.getContacts("A");
        db.getAllBoyNames();
        db.getBoyName("A");
        db.getAllFavName();
        db.getFavName("A");
        db.getSearchName("A");
        db.getSearchBoyName("A");
        db.getAllPopBoyName();
        db.getAllPopGrlName();
        db.close();
        // ShadowCloseGuard collects each resource reported as left open; an empty list means none
        // of the readers left a cursor open.
        assertEquals(new ArrayList<Throwable>(), ShadowCloseGuard.getErrors());
    }

    private static List<String> names(List<NameModel> models) {
        List<String> names = new ArrayList<>();
        for (NameModel model : models) {
            names.add(model.getName());
        }
        return names;
    }
}
