/*
 * Robolectric tests of the beleg_add address picker, which opens from the Adressen tile or from
 * the add action of the Aufträge journal. Each test first waits for the address list to get its
 * adapter. The tests then check the search filter, the record and screen that a picked address
 * leads to in file mode and in database mode, and that picking from the tile creates nothing.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import at.page90.page90_mobile.addbeleg.beleg_add;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.beleg.Belegzeilen;
import at.page90.page90_mobile.dataprovider.AdressenDataProvider;
import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.journal.JournalDBActivity;
import at.page90.page90_mobile.journal.JournalFileActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class BelegAddTest extends AppTest {

    private static ListView addresses(beleg_add screen) {
        return screen.findViewById(R.id.listViewAdressen);
    }

    /**
     * Returns the screen only once its address list has an adapter, so the callers' counts and
     * clicks act on loaded addresses.
     */
    private static beleg_add shown(beleg_add screen) {
        waitFor(() -> addresses(screen).getAdapter() != null);
        return screen;
    }

    /**
     * Blocks until the application has a started activity queued, so that startNext can take the
     * screen that a picked address opens.
     */
    private static void waitForNextScreen() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void theSearchListsTheMatchesOfATextAndAllForAnEmptyOne() {
        beleg_add screen = shown((beleg_add) tapTile(startMainMenu(), "Adressen"));
        // With no search text all five addresses are listed; pressing Enter on "Wien" narrows them
        // to the two matches, Gruber and Wimmer.
        assertEquals(5, items(addresses(screen)).size());

        EditText search = screen.findViewById(R.id.editTextSearch);
        search.setText("Wien");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> items(addresses(screen)).size() == 2);
        List<Object> found = items(addresses(screen));
        assertEquals("Gruber", ((AdressenDataProvider) found.get(0)).getAdresse_name1());
        assertEquals("Wimmer", ((AdressenDataProvider) found.get(1)).getAdresse_name1());
    }

    @Test
    public void inFileModeAPickedAddressBecomesANewRecordAndItsDocumentOpens() {
        JournalFileActivity journal = (JournalFileActivity) tapTile(startMainMenu(), "Aufträge");
        // Keeps the journal's controller so the journal can be paused and resumed after the
        // document opens, and only then is checked for the new record.
        ActivityController<?> journalScreen = lastStarted;
        journal.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        beleg_add screen = shown(startNext(beleg_add.class));

        // Position 2 is Hofer, so the document's title and the journal's third record both carry
        // that name, with the number A0000005.
        addresses(screen).performItemClick(null, 2, 2);
        waitForNextScreen();
        BelegFile document = startNext(BelegFile.class);
        waitFor(() -> "A0000005 Hofer".equals(String.valueOf(document.getSupportActionBar().getTitle())));

        journalScreen.pause().resume();
        ListView records = journal.findViewById(R.id.listView1);
        waitFor(() -> items(records).size() == 3);
        JournalFileDataProvider created = (JournalFileDataProvider) items(records).get(2);
        assertEquals("A0000005", created.getBelegnr());
        assertEquals("Hofer", created.getName());
        assertEquals("Karl", created.getVorname());
        assertEquals("Test", created.getSachbearbeiter());
    }

    @Test
    public void inDbModeAPickedAddressOpensTheNewDocumentsLines() {
        // Turning file_mode off makes the Aufträge tile open the database journal instead of the
        // file journal.
        preferences().edit().putBoolean("file_mode", false).commit();
        JournalDBActivity journal = (JournalDBActivity) tapTile(startMainMenu(), "Aufträge");
        journal.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        beleg_add screen = shown(startNext(beleg_add.class));

        addresses(screen).performItemClick(null, 0, 0);
        waitForNextScreen();

        Belegzeilen lines = startNext(Belegzeilen.class);
        // The lines screen gets the new document's id 11 and a title made of its number and the
        // name picked at position 0, Gruber.
        assertEquals(11, lines.getIntent().getIntExtra("belegid", -1));
        assertEquals("A0000005 Gruber", lines.getSupportActionBar().getTitle());
    }

    @Test
    public void viewonlyCreatesNothing() throws Exception {
        // The journal file is read before and after the click; equal answers show that no record
        // was written.
        String before = serverGet("variantej=AUFTRAG&object=journalfile&year=" + YEAR);
        beleg_add screen = shown((beleg_add) tapTile(startMainMenu(), "Adressen"));

        addresses(screen).performItemClick(null, 0, 0);
        settle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, serverGet("variantej=AUFTRAG&object=journalfile&year=" + YEAR));
    }
}
