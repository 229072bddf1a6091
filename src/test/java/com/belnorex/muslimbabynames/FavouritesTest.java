/*
 * Robolectric tests of the favourites path, from adding a name on the detail screen, through the
 * sorted and narrowed favourites list, to removing it. openAndTap sends a name's five extras to a
 * detail screen, checks the English fields and taps that screen's button, and start builds a
 * screen and runs its pending main-looper work. Each test starts from an empty database, since
 * Robolectric gives every test a new application. Names are added before FavNamesActivity starts
 * so that its list reads them.
 */
package com.belnorex.muslimbabynames;

import static android.os.Looper.getMainLooper;
import static com.belnorex.muslimbabynames.NameListsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnorex.muslimbabynames.NameModel.NameModel;
import com.belnorex.muslimbabynames.activity.FavNameDetailActivity;
import com.belnorex.muslimbabynames.activity.FavNamesActivity;
import com.belnorex.muslimbabynames.activity.NameDetailActivity;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Adding a name to the favourites, listing them and removing one. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Fields in the order openAndTap sends them: English name, English meaning, gender, Urdu name,
     * Urdu meaning.
     */
    private static final String[] ZAINAB = {"Zainab", "Fragrant flower", "Girl", "زینب", "خوشبودار پھول"};
    private static final String[] ALI = {"Ali", "Exalted, noble", "Boy", "علی", "بلند مرتبہ"};

    @Test
    public void nameDetailShowsTheNameAndAddsItToFavourites() {
        Activity detail = openAndTap(NameDetailActivity.class, ZAINAB);
        assertEquals("GIRL Name", text(detail, R.id.tv1));
        assertEquals("زینب", text(detail, R.id.txt_uname));
        assertEquals("خوشبودار پھول", text(detail, R.id.txt_EurduMeaning));
        assertEquals("Added To Favorite", ShadowToast.getTextOfLatestToast());

        List<NameModel> favourites = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllFavName();
        // Exactly one row proves that a single tap stores a single favourite in the fresh
        // database.
        assertEquals(1, favourites.size());
        assertEquals("Fragrant flower", favourites.get(0).getEmeaning());
        assertEquals("خوشبودار پھول", favourites.get(0).getUmeaning());
    }

    @Test
    public void favouritesAreSortedNarrowedAndOpened() {
        openAndTap(NameDetailActivity.class, ZAINAB);
        openAndTap(NameDetailActivity.class, ALI);
        Activity favourites = start(FavNamesActivity.class, null).get();
        // Ali comes first although it was added second, so the favourites list is sorted by name.
        assertEquals(Arrays.asList("Ali", "Zainab"), names(favourites));

        ((Spinner) favourites.findViewById(R.id.spinner)).setSelection('Z' - 'A' + 1);
        // The selection is handled through the main looper, so the list is read only after idling
        // it.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("Zainab"), names(favourites));

        // Row 0 of the narrowed list is Zainab, the only row left.
        shadowOf((ListView) favourites.findViewById(R.id.lv_contacts)).performItemClick(0);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        // The favourites list opens FavNameDetailActivity, not the NameDetailActivity that the
        // name lists open.
        assertEquals(FavNameDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Zainab", opened.getStringExtra("Ename"));
        assertEquals("زینب", opened.getStringExtra("Uname"));
    }

    @Test
    public void favouriteDetailShowsUrduFieldsAndRemovesTheName() {
        openAndTap(NameDetailActivity.class, ZAINAB);
        openAndTap(NameDetailActivity.class, ALI);
        ActivityController<FavNamesActivity> favourites = start(FavNamesActivity.class, null);
        // The list screen is stopped but kept while the detail screen removes Zainab; after
        // restart and resume below it must show the removal, so a refresh in onCreate alone would
        // fail this test.
        favourites.pause().stop();

        Activity detail = openAndTap(FavNameDetailActivity.class, ZAINAB);
        assertEquals("GIRL Name", text(detail, R.id.tv1));
        assertEquals("زینب", text(detail, R.id.txt_uname));
        assertEquals("خوشبودار پھول", text(detail, R.id.txt_EurduMeaning));
        // The expected text has two spaces and must match exactly.
        assertEquals("Remove  From Favorite", ShadowToast.getTextOfLatestToast());
        // Removing also closes the favourite detail screen.
        assertTrue(detail.isFinishing());

        favourites.restart().resume();
        assertEquals(Collections.singletonList("Ali"), names(favourites.get()));
    }

    /** Opens a detail screen with a name's extras, as the lists send them, and taps its button. */
    private static Activity openAndTap(Class<? extends Activity> screen, String[] name) {
        // The extra keys are the ones both detail screens read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Ename", name[0]).putExtra("Emeaning", name[1]).putExtra("Gender", name[2])
                .putExtra("Uname", name[3]).putExtra("Umeaning", name[4]);
        Activity detail = start(screen, intent).get();
        assertEquals(name[0], text(detail, R.id.txt_Ename));
        assertEquals(name[1], text(detail, R.id.txt_EnameMeaning));
        // NameDetailActivity has the add button and FavNameDetailActivity the remove button.
        detail.findViewById(screen == NameDetailActivity.class ? R.id.btnAddFav : R.id.btnRemFav).performClick();
        // Runs the work the click posted before the caller reads the toast or the database.
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start, resume and visible; the idle then runs
        // what those posted.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        // The caller must pass the id of a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
