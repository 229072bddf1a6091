/*
 * Robolectric tests of the girl and boy name screens: the first-start import from the bundled
 * file, narrowing by a letter chosen in the spinner, and opening a tapped row's detail. The
 * AsyncTask executor is swapped for a paused one before each test, so start decides when the
 * import runs instead of a background thread. names reads the list's model names and is shared
 * with the other tests.
 */
package com.belnorex.muslimbabynames;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.belnorex.muslimbabynames.NameModel.NameModel;
import com.belnorex.muslimbabynames.activity.BoyNamesActivity;
import com.belnorex.muslimbabynames.activity.GirlNamesActivity;
import com.belnorex.muslimbabynames.activity.NameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The girl and boy name lists, from the first start's import to a tapped row. */
@RunWith(RobolectricTestRunner.class)
public class NameListsTest {

    /**
     * AsyncTask work queues here and runs only when runAll is called, on the test thread.
     */
    private final PausedExecutorService importer = new PausedExecutorService();

    @Before
    public void holdImports() {
        // Must run before any screen starts, or its import would go to the real executor.
        ShadowPausedAsyncTask.overrideExecutor(importer);
    }

    @Test
    public void girlNamesAreImportedNarrowedAndOpened() {
        // The bundled girl file has 13 lines; 'H' narrows them to Hafsa and Hina, and tapping the
        // last row (Hina) sends the Urdu name حنا.
        checkList(GirlNamesActivity.class, 13, 'H', Arrays.asList("Hafsa", "Hina"), "Girl", "حنا");
    }

    @Test
    public void boyNamesAreImportedNarrowedAndOpened() {
        checkList(BoyNamesActivity.class, 14, 'A', Arrays.asList("Adnan", "Ahmad", "Ali"), "Boy", "علی");
    }

    /** Every line of the bundled file is listed, four-field lines too, and only on the first start. */
    private void checkList(Class<? extends Activity> screen, int lines, char letter, List<String> narrowed,
                           String gender, String lastUname) {
        Activity activity = start(screen);
        assertEquals(lines, names(activity).size());

        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        // Position 0 comes before the letters, so 'H' is 'H' - 'A' + 1 = 8.
        spinner.setSelection(letter - 'A' + 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(narrowed, names(activity));

        ListView list = (ListView) activity.findViewById(R.id.lv_contacts);
        // Taps the last narrowed row: index 1 for Hina, 2 for Ali.
        shadowOf(list).performItemClick(narrowed.size() - 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(narrowed.get(narrowed.size() - 1), detail.getStringExtra("Ename"));
        assertEquals(gender, detail.getStringExtra("Gender"));
        assertEquals(lastUname, detail.getStringExtra("Uname"));

        // A second start must still show the same count, so the import did not add the file's
        // lines again.
        assertEquals(lines, names(start(screen)).size());
    }

    private Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The first idle runs what setup posted, including the import's start; runAll then runs
        // the queued background work, and the second idle delivers its results to the list.
        shadowOf(getMainLooper()).idle();
        importer.runAll();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static List<String> names(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_contacts);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Requires the adapter's getItem to return a NameModel.
            names.add(((NameModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
