/*
 * Robolectric tests of the fixed-width file journal, which a journal tile opens when file_mode is
 * not set; the casts to JournalFileActivity depend on this. They check which records each variant
 * lists and that an erledigt toggle reaches the server. They also check that a record's raw block
 * reads back with the same values. serverRecords reads the server's journalfile answer directly
 * and cuts it into 2048-char headers, the unit JournalFileDataProvider is built from.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.journal.JournalFileActivity;
import at.page90.page90_mobile.main.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class JournalFileTest extends AppTest {

    private static JournalFileActivity open(String tile) {
        JournalFileActivity journal = (JournalFileActivity) tapTile(startMainMenu(), tile);
        waitFor(() -> list(journal).getAdapter() != null);
        return journal;
    }

    private static ListView list(JournalFileActivity journal) {
        return journal.findViewById(R.id.listView1);
    }

    private static List<String> belegnrs(JournalFileActivity journal) {
        List<String> shown = new ArrayList<>();
        for (Object record : items(list(journal))) shown.add(((JournalFileDataProvider) record).getBelegnr());
        return shown;
    }

    /** The header records that the server holds for a variant, as the journal reads them. */
    private List<JournalFileDataProvider> serverRecords(String variant) throws Exception {
        String raw = serverGet("variantej=" + variant + "&object=journalfile&year=" + YEAR);
        List<JournalFileDataProvider> records = new ArrayList<>();
        // A header is 2048 chars and starts with char 3. The loop stops at the first chunk that is
        // short or starts otherwise, so any text after the records is left unparsed. For example,
        // a 4096-char answer made of two headers gives two records.
        for (int i = 0; i + 2048 <= raw.length() && raw.charAt(i) == 3; i += 2048) {
            records.add(new JournalFileDataProvider(raw.substring(i, i + 2048)));
        }
        return records;
    }

    @Test
    public void listsTheVariantsRecordsOfTheYearWithRetoureAndErledigtRules() {
        // Each tile lists one variant. L0000002 appears under Retour- Lieferschein and not under
        // Lieferschein.
        assertEquals(Arrays.asList("A0000001", "A0000004"), belegnrs(open("Aufträge")));
        assertEquals(Arrays.asList("L0000001"), belegnrs(open("Lieferschein")));
        assertEquals(Arrays.asList("L0000002"), belegnrs(open("Retour- Lieferschein")));

        JournalFileActivity journal = open("Aufträge");
        // With the erledigt filter, A0000002 and A0000003 join the list, and all four come in
        // belegnr order.
        journal.onOptionsItemSelected(new RoboMenuItem(R.id.filter_erledigt));
        waitFor(() -> belegnrs(journal).size() == 4);
        assertEquals(Arrays.asList("A0000001", "A0000002", "A0000003", "A0000004"), belegnrs(journal));
    }

    @Test
    public void togglingErledigtReachesTheServerAndTheReloadShowsIt() throws Exception {
        JournalFileActivity journal = open("Aufträge");

        // Context item 1 on the first row toggles erledigt. The server's first AUFTRAG record is
        // read again until it shows as erledigt.
        journal.onContextItemSelected(contextItem(1, list(journal), 0));
        waitFor(() -> {
            try {
                return serverRecords("AUFTRAG").get(0).isErledigt();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Here lastStarted is the journal screen. Pause and resume reload it, and with A0000001
        // now erledigt only A0000004 is left.
        lastStarted.pause().resume();
        waitFor(() -> belegnrs(journal).equals(Arrays.asList("A0000004")));
    }

    @Test
    public void theRawblockRoundTripKeepsEkLohnAndEkGes() throws Exception {
        JournalFileDataProvider record = serverRecords("AUFTRAG").get(0);
        // The two amounts must differ; otherwise the round trip could not show that one is not
        // written in the other's place.
        assertTrue(record.getEkLohn() != record.getEkGes());

        // The raw block is turned back into a string and parsed again. Both amounts must survive
        // to within 0.001.
        JournalFileDataProvider again = new JournalFileDataProvider(String.valueOf(record.getRawblock()));

        assertEquals(record.getEkLohn(), again.getEkLohn(), 0.001);
        assertEquals(record.getEkGes(), again.getEkGes(), 0.001);
    }

    @Test
    public void withFilterZugewiesenExactlyTheUsersRecordsStayMarked() {
        // jcheckerledigt brings erledigt records in, and filter_zugewiesen_visible keeps only
        // those assigned to the asking user. Here that leaves A0000001 and A0000003, and each must
        // be marked isSollausfuhrer.
        preferences().edit().putBoolean("jcheckerledigt", true).putBoolean("filter_zugewiesen_visible", true).commit();
        JournalFileActivity journal = open("Aufträge");

        assertEquals(Arrays.asList("A0000001", "A0000003"), belegnrs(journal));
        for (Object record : items(list(journal))) assertTrue(((JournalFileDataProvider) record).isSollausfuhrer());
    }

    @Test
    public void anEmployeeSentWithMobilzugriff1HasMobileAccess() throws Exception {
        // The same mobilzugriff check as in the database journal test, reached here through the
        // file journal.
        answerEveryRequestWith("{\"mitarbeiter\":[{\"id\":1,\"mobilzugriff\":\"1\"}]}");
        open("Aufträge");

        waitFor(() -> Global.listMitarbeiter.size() == 1);
        assertTrue(Global.listMitarbeiter.get(0).getMitarbeiter_mobilzugriff());
    }
}
