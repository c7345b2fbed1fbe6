/*
 * Lets the user add a line to a document, or edit one, on one of four pages (Artikel, Lohn, Text,
 * Eingabe) hosted in a ViewPager with a TabLayout. onCreate copies the intent extras into fields
 * and uses the flags "file", "scan", "edit" and "inventur", plus a record type, to pick a starting
 * page. In most edit and scan cases it also removes the tab headers, so the user lands on that one
 * page. SectionsPagerAdapter hands the same extras bundle to every page fragment as its arguments,
 * so each tab reads the intent's values itself. Global.tmpArtikel is cleared here and set later by
 * the article tab when an article is picked.
 */
package at.page90.page90_mobile.addtobeleg;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.main.Global;

public class Belegzeile_add extends AppCompatActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Holds the intent's extras for the whole activity so getItem can pass the same bundle to each
     * fragment; it stays null when the intent carries no extras.
     */
    private Bundle extras;
    /**
     * These defaults stand when the matching extra is absent; satzart ' ' is the field's own "no
     * record type" value, and the tab choice below tests for it.
     */
    private int belegid = -1;
    private int belegz_id = -1;
    private String belegz_type = "";
    private String belegz_text = "";
    private boolean edit = false;
    private boolean scan = false;
    private boolean file = false;
    private String barcode = "";
    private boolean retoure = false;
    private boolean inventur = false;
    private String belegnr = "";
    private char satzart = ' ';

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belegzeile_add);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Hinzufügen");
        // A new line starts without the article picked for an earlier one.
        Global.tmpArtikel = null;
        // Values are copied per case: with "file" and "scan" the barcode is taken, plus "belegnr"
        // outside inventory mode. With "file" but no "scan", inventory mode takes the barcode and
        // edit flag, and otherwise the record type "p90satzart" and line text. Without "file",
        // only an edit request loads the document id, line id, line type and text.
        extras = getIntent().getExtras();
        if (extras != null) {
            retoure = extras.getBoolean("retoure", false);
            if (extras.getBoolean("file", false)) {
                if (extras.getBoolean("scan", false)) {
                    if (extras.getBoolean("inventur", false)) {
                        inventur = true;
                        scan = extras.getBoolean("scan");
                        file = extras.getBoolean("file");
                        barcode = extras.getString("barcode");
                    } else {
                        belegnr = extras.getString("belegnr");
                        scan = extras.getBoolean("scan");
                        file = extras.getBoolean("file");
                        barcode = extras.getString("barcode");
                    }
                } else {
                    if (extras.getBoolean("inventur", false)) {
                        inventur = true;
                        scan = extras.getBoolean("scan");
                        edit = extras.getBoolean("edit");
                        file = extras.getBoolean("file");
                        barcode = extras.getString("barcode");
                    } else {
                        edit = extras.getBoolean("edit");
                        file = extras.getBoolean("file");
                        belegnr = extras.getString("belegnr");
                        satzart = extras.getChar("p90satzart");
                        belegz_text = extras.getString("belegztext");
                    }
                }

            } else {
                if (extras.getBoolean("edit", false)) {
                    belegid = extras.getInt("belegid");
                    belegz_id = extras.getInt("belegzid");
                    belegz_type = extras.getString("belegztype");
                    belegz_text = extras.getString("belegztext");
                    edit = extras.getBoolean("edit");
                }
            }
            // A scan request is applied after the cases above, so its "belegid", "scan" and
            // "barcode" overwrite any values set there, whatever "file" said.
            if (extras.getBoolean("scan", false)) {
                belegid = extras.getInt("belegid");
                scan = extras.getBoolean("scan");
                barcode = extras.getString("barcode");
            }
        }
        // The adapter must exist before setupWithViewPager below, which builds one tab per page
        // title from it.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Each removeAllTabs call comes after select, so the pager stays on the chosen page while
        // the tab strip is emptied. For example, with file=true, edit=true and p90satzart 'L', tab
        // 1 (Lohn) is selected and then every header is removed. A record type other than ' ', 'T'
        // or 'L' leaves both tabs and page unchanged.
        if(file == true){
            if(edit){
                if(inventur == true){
                    tabLayout.getTabAt(3).select();
                    tabLayout.removeAllTabs();
                } else {
                    if(satzart == ' '){
                        tabLayout.getTabAt(3).select();
                        tabLayout.removeAllTabs();
                    } else {
                        if (satzart == 'T') {
                            tabLayout.getTabAt(2).select();
                            tabLayout.removeAllTabs();
                        } else if (satzart == 'L') {
                            tabLayout.getTabAt(1).select();
                            tabLayout.removeAllTabs();
                        }
                    }
                }
            } else if(scan){
                if(inventur == true){
                    tabLayout.getTabAt(0).select();
                    tabLayout.removeAllTabs();
                } else {
                    tabLayout.getTabAt(0).select();
                    tabLayout.removeAllTabs();
                }
            }
        } else {
            // When editing a line that did not come from a file, the stored line type picks the
            // page: "T" or "I" opens Text and "L" opens Lohn. Any other type keeps all tabs and
            // the first page. The tab-count test guards getTabAt against a strip with fewer than
            // four tabs.
            if (edit) {
                if ((belegz_type.equals("T") || belegz_type.equals("I")) && tabLayout.getTabCount() > 3) {
                    tabLayout.getTabAt(2).select();
                    tabLayout.removeAllTabs();
                } else if (belegz_type.equals("L") && tabLayout.getTabCount() > 3) {
                    tabLayout.getTabAt(1).select();
                    tabLayout.removeAllTabs();
                }
            }
        }
        // A plain add with no edit, scan or inventory flag starts on the Lohn page with all four
        // tabs kept; getTabAt(1) is safe because tabs are only removed in edit or scan cases.
        if(!edit && !scan && !inventur) {
            tabLayout.getTabAt(1).select();
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_belegzeile_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment for the requested page, and every fragment gets the activity's
         * extras bundle as its arguments. Positions 0 to 3 follow the same order as getPageTitle;
         * any other position yields null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0: {
                    Tab1Artikel tab1 = new Tab1Artikel();
                    tab1.setArguments(extras);
                    return tab1;
                }
                case 1: {
                    Tab2Lohn tab2 = new Tab2Lohn();
                    tab2.setArguments(extras);
                    return tab2;
                }
                case 2: {
                    Tab3Text tab3 = new Tab3Text();
                    tab3.setArguments(extras);
                    return tab3;
                }
                case 3: {
                    Tab4Eingabe tab4 = new Tab4Eingabe();
                    tab4.setArguments(extras);
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(tab4.editMenge, InputMethodManager.SHOW_IMPLICIT);
                    return tab4;
                }
                default:
                    return null;
            }
        }

        /**
         * Fixed at four pages, matching the four cases in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            return 4;
        }

        /**
         * These titles become the tab labels through setupWithViewPager; an index outside 0 to 3
         * gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Artikel";
                case 1:
                    return "Lohn";
                case 2:
                    return "Text";
                case 3:
                    return "Eingabe";
            }
            return null;
        }
    }
}
