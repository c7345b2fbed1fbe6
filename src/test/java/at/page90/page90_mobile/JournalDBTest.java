/*
 * Robolectric tests of the journal screen in database mode. Each test turns file_mode off and
 * opens the Aufträge tile from the main menu. It then works on the records, rows or document lines
 * the screen shows. Results are checked either in the list adapter or by reading them back from
 * the server through serverGet. The helpers open, list and belegnrs serve every test.
 * openFirstDocumentsLines is package-private, so other tests in this package can call it as well.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.beleg.Belegzeilen;
import at.page90.page90_mobile.dataprovider.BelegzeileDataProvider;
import at.page90.page90_mobile.dataprovider.JournalDataProvider;
import at.page90.page90_mobile.journal.JournalDBActivity;
import at.page90.page90_mobile.main.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class JournalDBTest extends AppTest {

    private static JournalDBActivity open() {
        // With file_mode false the Aufträge tile opens JournalDBActivity, and the cast on the next
        // line depends on that. commit() writes the preference at once, so the change is in place
        // before the tile is tapped.
        preferences().edit().putBoolean("file_mode", false).commit();
        JournalDBActivity journal = (JournalDBActivity) tapTile(startMainMenu(), "Aufträge");
        // Rows are read through the adapter, so nothing is inspected until the list has one.
        waitFor(() -> list(journal).getAdapter() != null);
        return journal;
    }

    private static ListView list(android.app.Activity screen) {
        return screen.findViewById(R.id.listView1);
    }

    private static List<String> belegnrs(JournalDBActivity journal) {
        List<String> shown = new ArrayList<>();
        // Each adapter item is a JournalDataProvider, and its belegnr is what the order assertions
        // compare.
        for (Object record : items(list(journal))) shown.add(((JournalDataProvider) record).getList_belegnr());
        return shown;
    }

    /** Taps the journal's first record, as the user opens its lines, and waits for them. */
    static Belegzeilen openFirstDocumentsLines() {
        JournalDBActivity journal = open();
        // The click passes a null view and id 0. Position 0 is the first record as listed.
        list(journal).performItemClick(null, 0, 0);
        Belegzeilen lines = startNext(Belegzeilen.class);
        // The first document is expected to have four lines. Callers index rows 0 to 3 on that
        // basis; for example, the edit test changes row 3 and deletes row 0.
        waitFor(() -> items(lines.findViewById(R.id.listViewBelegzeilen)).size() == 4);
        return lines;
    }

    @Test
    public void listsTheYearsOpenRecordsAndErledigtOnesOnlyWithTheFilter() {
        JournalDBActivity journal = open();
        // Without the filter only these four are listed and A0000002 is absent, so it is one of
        // the records the erledigt filter brings in.
        assertEquals(Arrays.asList("A0000001", "L0000001", "L0000002", "E0000001"), belegnrs(journal));

        // The filter item goes straight to onOptionsItemSelected, with no real menu involved. The
        // list then grows to seven records, A0000002 among them.
        journal.onOptionsItemSelected(new RoboMenuItem(R.id.filter_erledigt));
        waitFor(() -> belegnrs(journal).size() == 7);
        assertTrue(belegnrs(journal).contains("A0000002"));
    }

    @Test
    public void answersWithoutTheirArraysGiveAnEmptyJournalAndMobilzugriff1IsAccess() throws Exception {
        // An answer of {} carries no journal array, and the list must come out empty rather than
        // fail.
        answerEveryRequestWith("{}");
        assertEquals(0, items(list(open())).size());
        settle();

        // The second answer has one employee whose mobilzugriff is the string "1". The assertion
        // checks that it reads as true.
        answerEveryRequestWith("{\"mitarbeiter\":[{\"id\":1,\"mobilzugriff\":\"1\"}]}");
        open();
        waitFor(() -> Global.listMitarbeiter.size() == 1);
        assertTrue(Global.listMitarbeiter.get(0).getMitarbeiter_mobilzugriff());
    }

    @Test
    public void aRecycledRowOfAnErledigtRecordIsNotGreyForAnOpenOne() {
        // With jcheckerledigt set, A0000002 is in the list; otherwise indexOf would give -1 and
        // the row below could not be built.
        preferences().edit().putBoolean("jcheckerledigt", true).commit();
        JournalDBActivity journal = open();
        ListView shown = list(journal);
        // Builds a fresh row (convertView null) for the erledigt record.
        View row = shown.getAdapter().getView(belegnrs(journal).indexOf("A0000002"), null, shown);

        // Hands that same row back as convertView for the open record A0000001. The adapter must
        // reset the background to transparent instead of keeping the erledigt look.
        shown.getAdapter().getView(belegnrs(journal).indexOf("A0000001"), row, shown);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void aFlagToggleReachesTheServer() throws Exception {
        JournalDBActivity journal = open();

        // Context item id 2 on the first row; the wait below shows that it sets jcheckabrechenbar.
        journal.onContextItemSelected(contextItem(2, list(journal), 0));

        // The server is read again until the first journal entry of YEAR has jcheckabrechenbar 1.
        // Any parse failure is wrapped in an AssertionError so it stops the test instead of being
        // retried.
        waitFor(() -> {
            try {
                JSONArray all = new JSONObject(serverGet("object=journal&year=" + YEAR)).getJSONArray("journal");
                return all.getJSONObject(0).getInt("jcheckabrechenbar") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void belegzeilenShowsTheLinesAndALineAddedOnTheTextTab() {
        Belegzeilen lines = openFirstDocumentsLines();
        // lastStarted is taken before Belegzeile_add is started, so the controller paused and
        // resumed later belongs to the lines screen.
        ActivityController<?> linesScreen = lastStarted;
        ListView shown = lines.findViewById(R.id.listViewBelegzeilen);

        lines.findViewById(R.id.fab).performClick();
        Belegzeile_add add = startNext(Belegzeile_add.class);
        EditText text = add.findViewById(R.id.editText);
        text.setText("Zweiter Termin am Freitag");
        ((ViewGroup) text.getParent()).findViewById(R.id.btnSave).performClick();
        // Saving must close the entry screen.
        assertTrue(add.isFinishing());
        settle();

        // Pausing and resuming the lines screen makes it load its lines again. The new line is the
        // fifth (index 4) and has satzart T.
        linesScreen.pause().resume();
        waitFor(() -> items(shown).size() == 5);
        BelegzeileDataProvider added = (BelegzeileDataProvider) items(shown).get(4);
        assertEquals("T", added.getBelegz_satzart());
        assertEquals("Zweiter Termin am Freitag", added.getBelegz_text());
    }

    @Test
    public void aRecycledRowShowsNothingOfTheArticleLineItHeld() {
        ListView shown = openFirstDocumentsLines().findViewById(R.id.listViewBelegzeilen);
        // Row 0 is built fresh and then recycled for row 2. The text and lagernr views must come
        // back empty instead of still showing row 0's article data.
        View row = shown.getAdapter().getView(0, null, shown);

        shown.getAdapter().getView(2, row, shown);
        assertEquals("", ((TextView) row.findViewById(R.id.belegzeile_text)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.belegzeile_lagernr)).getText().toString());
    }

    @Test
    public void aLineEditedAndALineDeletedInBelegzeilenAreOnTheServer() {
        Belegzeilen lines = openFirstDocumentsLines();
        ActivityController<?> linesScreen = lastStarted;
        ListView shown = lines.findViewById(R.id.listViewBelegzeilen);

        // Row 3 is edited and then row 0 is deleted. Three rows remain, so the edited line moves
        // from index 3 to index 2, which the final wait checks after a reload.
        lines.onContextItemSelected(contextItem(R.id.edit, shown, 3));
        Belegzeile_add edit = startNext(Belegzeile_add.class);
        EditText text = edit.findViewById(R.id.editText);
        text.setText("Kundin ab 9 Uhr erreichbar.");
        ((ViewGroup) text.getParent()).findViewById(R.id.btnSave).performClick();
        settle();
        lines.onContextItemSelected(contextItem(R.id.delete, shown, 0));
        waitFor(() -> items(shown).size() == 3);

        linesScreen.pause().resume();
        waitFor(() -> "Kundin ab 9 Uhr erreichbar.".equals(((BelegzeileDataProvider) items(shown).get(2)).getBelegz_text()));
    }
}
