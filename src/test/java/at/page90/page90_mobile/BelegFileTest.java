/*
 * Robolectric tests of BelegFile, the file-mode document screen opened from the Aufträge journal.
 * openDocument drives the journal to a document and waits for its line list, and shown reads that
 * list back as BelegFileDataProvider blocks. The tests check how blocks are joined and shown, and
 * that deleting, moving and editing lines rewrites the file with matching totals. They also check
 * that short or odd server answers leave the screen usable, and how the add action reacts to a
 * closed document and to a scanned clipboard code. Reopening the document after a change shows
 * what was saved, not only what the screen held.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.journal.JournalFileActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class BelegFileTest extends AppTest {

    /** Opens the document at this position of the Aufträge journal, as a tap does. */
    static BelegFile openDocument(int position) {
        JournalFileActivity journal = (JournalFileActivity) tapTile(startMainMenu(), "Aufträge");
        ListView records = journal.findViewById(R.id.listView1);
        waitFor(() -> records.getAdapter() != null);
        // The row id is passed as the same number as the position, so one argument picks the
        // document.
        records.performItemClick(null, position, position);
        BelegFile document = startNext(BelegFile.class);
        // Waiting for the line list's adapter means the document's blocks have been read before
        // any caller inspects them.
        waitFor(() -> lines(document).getAdapter() != null);
        return document;
    }

    static ListView lines(BelegFile document) {
        return document.findViewById(R.id.listViewBelegzeilen);
    }

    static List<BelegFileDataProvider> shown(BelegFile document) {
        List<BelegFileDataProvider> blocks = new ArrayList<>();
        for (Object line : items(lines(document))) blocks.add((BelegFileDataProvider) line);
        return blocks;
    }

    @Test
    public void showsTheDocumentsArticleLabourAndTextLinesWithFollowLinesJoined() {
        BelegFile document = openDocument(0);

        // Block 0 is an article with store number 10000005 and quantity 2, and block 2 is a labour
        // block. The follow lines of the text block are joined into block 3, which is why both
        // sentences are in one text.
        List<BelegFileDataProvider> blocks = shown(document);
        assertEquals(4, blocks.size());
        assertEquals("10000005", blocks.get(0).getLagernr().trim());
        assertEquals(2.0, blocks.get(0).getMenge(), 0.001);
        assertEquals('L', blocks.get(2).getSatzart());
        assertTrue(blocks.get(3).getText().contains("Kundin ab 8 Uhr erreichbar."));
        assertTrue(blocks.get(3).getText().contains("Schlüssel beim Nachbarn (Top 3)."));
        assertEquals("A0000001 Gruber", document.getSupportActionBar().getTitle());
    }

    @Test
    public void deletingAndMovingLinesSavesTheFileWithMatchingTotals() throws Exception {
        BelegFile document = openDocument(0);

        // Deleting block 1 leaves article, labour and text. Moving the labour block, now at
        // position 1, up gives labour, article, text, and the reopened document must show that
        // order.
        document.onContextItemSelected(contextItem(R.id.delete, lines(document), 1));
        settle();
        document.onContextItemSelected(contextItem(R.id.moveup, lines(document), 1));
        settle();

        List<BelegFileDataProvider> saved = shown(openDocument(0));
        assertEquals(3, saved.size());
        assertEquals('L', saved.get(0).getSatzart());
        assertEquals("10000005", saved.get(1).getLagernr().trim());
        assertEquals('T', saved.get(2).getSatzart());

        // The first 2048 characters of the saved file are its header, parsed as a journal record
        // to read the net totals.
        JournalFileDataProvider header = new JournalFileDataProvider(
                serverGet("variantej=AUFTRAG&object=belegfile&belegnr=A0000001&year=" + YEAR).substring(0, 2048));
        double netto = header.getVkNetto0() + header.getVkNetto1() + header.getVkNetto2() + header.getVkNetto3() + header.getVkNetto4();
        // The five net fields together must equal what the remaining lines add up to: the article
        // gives (19.8 + 25) × 2 = 89.6 and the labour gives 52.5 × 1.5 = 78.75, so 168.35.
        assertEquals((19.8 + 25) * 2 + 52.5 * 1.5, netto, 0.001);
        assertEquals(0.0, header.getEkLohn(), 0.001);
    }

    @Test
    public void anEditedQuantityKeepsTheLinesMaterialAndLabourPrice() {
        BelegFile document = openDocument(0);
        // Keeps the document's controller; pausing and resuming it after the save is how the
        // document comes back to the front.
        ActivityController<?> documentScreen = lastStarted;

        document.onContextItemSelected(contextItem(R.id.edit, lines(document), 0));
        EditText editMenge = startNext(Belegzeile_add.class).findViewById(R.id.editMenge);
        // Only the quantity changes, from 2 to 3; the material price 19.8 and labour price 25 read
        // from the line must survive the edit.
        editMenge.setText("3");
        ((ViewGroup) editMenge.getParent()).findViewById(R.id.btnSave).performClick();
        documentScreen.pause().resume();
        settle();

        BelegFileDataProvider line = shown(openDocument(0)).get(0);
        assertEquals(3.0, line.getMenge(), 0.001);
        assertEquals(19.8, line.getVkmat(), 0.001);
        assertEquals(25.0, line.getVkLohn(), 0.001);
    }

    @Test
    public void anEditedLineWithAnEmptyPriceCostsNothing() {
        BelegFile document = openDocument(0);
        ActivityController<?> documentScreen = lastStarted;

        document.onContextItemSelected(contextItem(R.id.edit, lines(document), 0));
        Belegzeile_add edit = startNext(Belegzeile_add.class);
        EditText editNetto = edit.findViewById(R.id.editnetto);
        // A cleared price field is saved as a material price of 0, while the quantity 2 stays.
        editNetto.setText("");
        ((ViewGroup) editNetto.getParent()).findViewById(R.id.btnSave).performClick();
        documentScreen.pause().resume();
        settle();

        BelegFileDataProvider line = shown(openDocument(0)).get(0);
        assertEquals(2.0, line.getMenge(), 0.001);
        assertEquals(0.0, line.getVkmat(), 0.001);
    }

    /** Opens the first Aufträge document, with the server answering this for it. */
    private BelegFile openDocumentAnswering(String answer) throws Exception {
        JournalFileActivity journal = (JournalFileActivity) tapTile(startMainMenu(), "Aufträge");
        ListView records = journal.findViewById(R.id.listView1);
        waitFor(() -> records.getAdapter() != null);
        // The journal is loaded before the canned answer is set, so only the document's own
        // request gets that answer.
        answerEveryRequestWith(answer);
        records.performItemClick(null, 0, 0);
        BelegFile document = startNext(BelegFile.class);
        settle();
        return document;
    }

    @Test
    public void aBlankLedLabourBlockIsWrittenBackAsRead() throws Exception {
        // The labour block is "  L", 53 blanks and "Fahrzeit" (64 characters), padded to 1024. The
        // follow block is tab, blank, L and 29 blanks (32 characters), then the 12-character text,
        // padded to 256. Both blocks come after a 2048-blank header.
        String labour = ("  L" + " ".repeat(53) + "Fahrzeit").concat(" ".repeat(1024 - 64));
        String follow = "\t L" + " ".repeat(29) + "zweite Zeile" + " ".repeat(256 - 44);
        BelegFile document = openDocumentAnswering(" ".repeat(2048) + labour + follow);

        // The labour block and its follow block become one shown line of 1024 + 256 = 1280 raw
        // characters. The labour block must be unchanged, and the follow text must sit at offset
        // 1024 + 32 in its 132-character field.
        char[] written = shown(document).get(0).getRawbeleg();
        assertEquals(1024 + 256, written.length);
        assertEquals(labour, String.valueOf(written, 0, 1024));
        assertEquals("zweite Zeile", String.valueOf(written, 1024 + 32, 132).trim());
    }

    @Test
    public void aShortAnswerKeepsTheScreenAndAnUnknownBlockEndsTheLines() throws Exception {
        // An empty answer is shorter than the header; the screen must show the "Error " toast and
        // stay open.
        BelegFile document = openDocumentAnswering("");
        assertEquals("Error ", ShadowToast.getTextOfLatestToast());

        // The next answer is a header and one 1024-character block beginning "  T", which must
        // leave the refreshed list empty.
        answerEveryRequestWith(" ".repeat(2048) + "  T" + " ".repeat(1021));
        // The refresh is fired by calling the SwipeRefreshLayout's private listener through
        // reflection, as a swipe would. The main looper then runs for one second of virtual time.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(document.findViewById(R.id.swipeBelegzeilen))).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> lines(document).getAdapter() != null);
        assertEquals(0, items(lines(document)).size());
    }

    @Test
    public void anErledigtDocumentRefusesTheAdd() {
        // With jcheckerledigt set, document 1 of the journal counts as done, so the add action
        // must start nothing and show the already-done message.
        preferences().edit().putBoolean("jcheckerledigt", true).commit();
        BelegFile document = openDocument(1);

        document.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(document.getString(R.string.error_receipt_alredy_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedCodeInTheClipboardOpensTheArticleSearch() {
        BelegFile document = openDocument(0);

        ClipboardManager clipboard = (ClipboardManager) document.getSystemService(Context.CLIPBOARD_SERVICE);
        // A code wrapped in asterisks on the clipboard is enough to open Belegzeile_add, which
        // gets the code without the asterisks and the scan flag.
        clipboard.setPrimaryClip(ClipData.newPlainText("scan", "*10000002*"));

        Belegzeile_add add = startNext(Belegzeile_add.class);
        assertEquals("10000002", add.getIntent().getStringExtra("barcode"));
        assertTrue(add.getIntent().getBooleanExtra("scan", false));
    }
}
