/*
 * Robolectric tests of Belegzeile_add, the tabbed screen that adds or edits one line, opened from
 * a file-mode BelegFile and from database-mode Belegzeilen. Helpers open the screen from one
 * shared document, switch tabs, fill and save the Eingabe tab, and read back the document's last
 * line. The tests check article search and store choice, the block sizes for article, labour and
 * text lines, and how long text is cut. They also check that a manual line keeps nothing of an
 * earlier article, that saves reach the server even when the screen is destroyed first, and that
 * Enter saves only once.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.beleg.Belegzeilen;
import at.page90.page90_mobile.dataprovider.ArtikelDataProvider;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.main.Global;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BelegzeileAddTest extends AppTest {

    /**
     * Shared by the helpers within one test: the document is opened on the first add and then
     * reused, so every later add and lastLineAfterReturn work on the same line list. JUnit makes a
     * new instance for each test, so it starts as null.
     */
    private BelegFile document;
    private ActivityController<?> documentScreen;

    private Belegzeile_add openAddFromDocument() {
        if (document == null) {
            document = BelegFileTest.openDocument(0);
            documentScreen = lastStarted;
        }
        // The floating add button on the document opens Belegzeile_add.
        document.findViewById(R.id.fab).performClick();
        return startNext(Belegzeile_add.class);
    }

    /**
     * The tabs used here are 0 article search, 1 labour, 2 text and 3 Eingabe. Idling the main
     * looper lets the pager build the chosen page's views before findViewById looks them up.
     */
    private static void showTab(Belegzeile_add add, int tab) {
        ((ViewPager) add.findViewById(R.id.container)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View view, int keyCode, int action) {
        view.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    /** Saves on the Eingabe tab, with these entries. */
    private static void saveEingabe(Belegzeile_add add, String text, String menge, String price) {
        showTab(add, 3);
        EditText editMenge = add.findViewById(R.id.editMenge);
        // A null text or price leaves what the tab already holds, such as the values taken from a
        // picked article.
        if (text != null) ((EditText) add.findViewById(R.id.editBezeichnung)).setText(text);
        if (price != null) ((EditText) add.findViewById(R.id.editnetto)).setText(price);
        editMenge.setText(menge);
        ((ViewGroup) editMenge.getParent()).findViewById(R.id.btnSave).performClick();
    }

    private BelegFileDataProvider lastLineAfterReturn() {
        // Pausing and resuming the document stands in for returning to it; after that, its last
        // line is the one just saved.
        documentScreen.pause().resume();
        List<Object> lines = items(BelegFileTest.lines(document));
        return (BelegFileDataProvider) lines.get(lines.size() - 1);
    }

    private static List<Object> searchArticles(Belegzeile_add add, String text) {
        EditText search = add.findViewById(R.id.editTextSearch);
        // Focus is set on the field and also recorded as the activity's current focus, so the
        // Enter press arrives with the search field focused as on a device.
        search.requestFocus();
        shadowOf(add).setCurrentFocus(search);
        search.setText(text);
        press(search, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_DOWN);
        ListView found = add.findViewById(R.id.listview_artikel);
        waitFor(() -> found.getAdapter() != null);
        return items(found);
    }

    @Test
    public void aPickedArticleSavedOnEingabeGivesBelegFileAnArticleBlock() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 0);

        List<Object> found = searchArticles(add, "15");
        // "15" matches three articles, all in the ZENTRAL store, and the first of them is picked.
        assertEquals(3, found.size());
        for (Object article : found) assertEquals("ZENTRAL", ((ArtikelDataProvider) article).getLager());

        ((ListView) add.findViewById(R.id.listview_artikel)).performItemClick(null, 0, 0);
        saveEingabe(add, null, "4", null);

        // Saving adds a fifth line to the four-line document. It is a 1024-character article block
        // with article CU-15, store number 10000002, the entered quantity 4 and the article's unit
        // price 8.5.
        BelegFileDataProvider line = lastLineAfterReturn();
        assertEquals(5, items(BelegFileTest.lines(document)).size());
        assertEquals(1024, line.getRawbeleg().length);
        assertEquals("CU-15", line.getArtikelnr().trim());
        assertEquals("10000002", line.getLagernr().trim());
        assertEquals(4.0, line.getMenge(), 0.001);
        assertEquals(8.5, line.getVkGesEh(), 0.001);
    }

    @Test
    public void theChosenStoreIsSearched() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 0);
        ((Spinner) add.findViewById(R.id.spinnerArtikelStaemme)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> found = searchArticles(add, "Kugelhahn");

        assertEquals(1, found.size());
        assertEquals("20000003", ((ArtikelDataProvider) found.get(0)).getArtikel_lagernr());
    }

    @Test
    public void aSearchAnswerWithoutArticlesShowsAnError() throws Exception {
        // The document is opened before the empty answer is set, so it loads normally and only the
        // search requests get the failing answers.
        document = BelegFileTest.openDocument(0);
        documentScreen = lastStarted;
        answerEveryRequestWith("");
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 0);

        // Both an empty answer and a JSON error object must give no articles and a toast starting
        // with "Error". The toast is reset first so the wait sees the new one.
        for (String answer : new String[] {"", "{\"error\":\"keine Treffer\"}"}) {
            answerEveryRequestWith(answer);
            ShadowToast.reset();
            assertEquals(0, searchArticles(add, "15").size());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        }
    }

    @Test
    public void leavingBeforeTheSearchAnswerDropsIt() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 0);
        EditText search = add.findViewById(R.id.editTextSearch);
        shadowOf(add).setCurrentFocus(search);
        search.setText("15");
        press(search, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_DOWN);

        // There is no assertion: the test passes if destroying the screen while the search is
        // pending, and then running the queued work, throws nothing.
        lastStarted.pause().stop().destroy();
        settle();
    }

    @Test
    public void labourAndTextLinesGiveTheir256CharBlocks() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 1);
        ((EditText) add.findViewById(R.id.autoCompleteTextViewBezeichnung)).setText("Montage");
        ((EditText) add.findViewById(R.id.editTextMenge)).setText("");
        add.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Menge fehlt", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.editTextMenge)).setText("2");
        add.findViewById(R.id.buttonAdd).performClick();
        assertEquals('L', Global.tmpBelegFileBlock.getSatzart());
        BelegFileDataProvider labour = lastLineAfterReturn();
        assertEquals(256, labour.getRawbeleg().length);
        assertEquals("Montage", labour.getText().trim());

        add = openAddFromDocument();
        showTab(add, 2);
        EditText text = add.findViewById(R.id.editText);
        text.setText("Bitte anrufen");
        ((ViewGroup) text.getParent()).findViewById(R.id.btnSave).performClick();
        BelegFileDataProvider note = lastLineAfterReturn();
        assertEquals('T', note.getSatzart());
        assertEquals(256, note.getRawbeleg().length);
        assertEquals("Bitte anrufen", note.getText().trim());
    }

    @Test
    public void longTextLinesAreCutToTheirBlocks() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 2);
        // Each repeat is 21 characters, so longLine has 252, and two text lines give two
        // 256-character blocks. The first block's text field at 32 holds 132 characters and the
        // follow block's field at 256 + 32 holds 224, so each line is cut to its block.
        String longLine = "Zugang über den Hof, ".repeat(12);
        ((EditText) add.findViewById(R.id.editText)).setText(longLine + "\n" + longLine);
        ((ViewGroup) add.findViewById(R.id.editText).getParent()).findViewById(R.id.btnSave).performClick();

        char[] note = lastLineAfterReturn().getRawbeleg();
        assertEquals(512, note.length);
        assertEquals(longLine.substring(0, 132), String.valueOf(note, 32, 132));
        assertEquals(longLine.substring(0, 224), String.valueOf(note, 256 + 32, 224));
    }

    @Test
    public void aManualLineAfterAPickedOneCarriesNoneOfItsArticle() {
        Belegzeile_add add = openAddFromDocument();
        showTab(add, 0);
        // The picked article must not carry into the next manual line. Its article number field at
        // 716 (15 characters) and store number field at 754 (8 characters) stay blank, and the
        // unit price is the entered 5.
        searchArticles(add, "15");
        ((ListView) add.findViewById(R.id.listview_artikel)).performItemClick(null, 0, 0);
        saveEingabe(add, null, "1", null);
        lastLineAfterReturn();

        saveEingabe(openAddFromDocument(), "Kleinmaterial", "1", "5");

        BelegFileDataProvider manual = lastLineAfterReturn();
        assertEquals("Kleinmaterial", manual.getText().trim());
        char[] block = manual.getRawbeleg();
        assertEquals("artikelnr", "", String.valueOf(block, 716, 15).trim());
        assertEquals("lagernr", "", String.valueOf(block, 754, 8).trim());
        assertEquals(5.0, manual.getVkGesEh(), 0.001);
    }

    /** Destroys the finished Belegzeile_add before the server answers, as a device may. */
    private static void closeBeforeTheAnswer() {
        // "Fertig " is the toast the destroyed screen must leave once the queued work has run.
        ShadowToast.reset();
        lastStarted.pause().stop().destroy();
        settle();
        assertEquals("Fertig ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverLinesAreSavedWhenTheScreenIsGoneBeforeTheAnswer() throws Exception {
        Belegzeilen lines = JournalDBTest.openFirstDocumentsLines();
        ListView shown = lines.findViewById(R.id.listViewBelegzeilen);
        lines.findViewById(R.id.fab).performClick();
        Belegzeile_add add = startNext(Belegzeile_add.class);
        ((EditText) add.findViewById(R.id.editTextMenge)).setText("2");
        add.findViewById(R.id.buttonAdd).performClick();
        closeBeforeTheAnswer();

        lines.findViewById(R.id.fab).performClick();
        add = startNext(Belegzeile_add.class);
        showTab(add, 2);
        ((EditText) add.findViewById(R.id.editText)).setText("Bitte anrufen");
        ((ViewGroup) add.findViewById(R.id.editText).getParent()).findViewById(R.id.btnSave).performClick();
        closeBeforeTheAnswer();

        lines.findViewById(R.id.fab).performClick();
        saveEingabe(startNext(Belegzeile_add.class), "Dichtungen", "3", "1");
        closeBeforeTheAnswer();

        lines.onContextItemSelected(contextItem(R.id.edit, shown, 3));
        add = startNext(Belegzeile_add.class);
        ((EditText) add.findViewById(R.id.editText)).setText("Nur vormittags");
        ((ViewGroup) add.findViewById(R.id.editText).getParent()).findViewById(R.id.btnSave).performClick();
        closeBeforeTheAnswer();

        lines.onContextItemSelected(contextItem(R.id.edit, shown, 0));
        saveEingabe(startNext(Belegzeile_add.class), null, "5", null);
        closeBeforeTheAnswer();

        // Reading the server's lines for document 1 shows that every save arrived, even though
        // each screen was gone before its answer.
        JSONArray saved = new JSONObject(serverGet("object=belegz&idbeleg=1&year=" + YEAR)).getJSONArray("belegz");
        assertEquals(7, saved.length());
        assertEquals(5.0, saved.getJSONObject(0).getDouble("menge"), 0.001);
        assertEquals("Nur vormittags", saved.getJSONObject(3).getString("text"));
        assertEquals("Bitte anrufen", saved.getJSONObject(5).getString("text"));
    }

    @Test
    public void enterInTheQuantitySavesOnce() throws Exception {
        Belegzeilen lines = JournalDBTest.openFirstDocumentsLines();
        lines.findViewById(R.id.fab).performClick();
        Belegzeile_add add = startNext(Belegzeile_add.class);
        showTab(add, 3);
        EditText editMenge = add.findViewById(R.id.editMenge);
        ((EditText) add.findViewById(R.id.editBezeichnung)).setText("Dichtungen");
        editMenge.setText("3");

        // Key down and key up of one Enter press finish the screen. The server then holds 5 lines,
        // the four it had plus one, so the line was saved once, not twice.
        press(editMenge, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_DOWN);
        press(editMenge, KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP);
        assertTrue(add.isFinishing());
        settle();

        assertEquals(5, new JSONObject(serverGet("object=belegz&idbeleg=1&year=" + YEAR)).getJSONArray("belegz").length());
    }
}
