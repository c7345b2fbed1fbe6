/*
 * Holds app-wide static state and helpers that every screen shares: the signed-in user, cached
 * lookup lists, query fragments for server requests, record-type codes, one-record hand-over slots
 * and the single Volley request queue. Preference helpers come in two families: plain ones use a
 * private file named by PREF_NAME, and Default ones use the default shared preferences. A value
 * saved through one family is not visible to the other. The server getters read default
 * preferences through page90_menu.getAppContext(), so that context must exist before they are
 * called.
 */
package at.page90.page90_mobile.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import at.page90.page90_mobile.dataprovider.ArtikelDataProvider;
import at.page90.page90_mobile.dataprovider.ArtikelStammDataProvider;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.InventurErfassungDataProvider;
import at.page90.page90_mobile.dataprovider.MitarbeiterDataProvider;
import at.page90.page90_mobile.dataprovider.StundentypeDataProvider;

import com.android.volley.RequestQueue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class Global {
    private static String PREF_NAME="prefs";
    private static String p90_key;

    /**
     * Both start empty or zero, and no code here assigns them.
     */
    public static String username="";
    public static int mitarbeiterid=0;
    /**
     * These lists stay null until assigned, so the lookup helpers below check for null before
     * looping.
     */
    public static List<MitarbeiterDataProvider> listMitarbeiter;
    public static List<StundentypeDataProvider> listStundentypen;
    public static List<ArtikelStammDataProvider> listArtikelstaemme;
    /**
     * Query fragments for requests; each object= value is appended after an ampersand, as MainMenu
     * does when it builds its Artikelstaemme request.
     */
    public static String p90_prot_version="1";
    public static String p90_index = "index.php";
    public static String p90_mitarbeiter = "object=mitarbeiter";
    public static String p90_adresse = "object=adresse";
    public static String p90_journal = "object=journal";
    public static String p90_journalfile = "object=journalfile";
    public static String p90_belegzeilen = "object=belegz";
    public static String p90_belegfile = "object=belegfile";
    public static String p90_autoprozess = "object=autoprozess";
    public static String p90_zeit = "object=zeit";
    public static String p90_inventurerfassung = "object=inventur";
    public static String p90_inventurfile = "object=inventurliste";
    public static String p90_stundentypen = "object=stundentype";
    public static String p90_artikelstaemme = "object=artikelstaemme";
    public static String p90_artikel = "object=artikel";

    /**
     * Record-type codes as strings; one of them, IC, is two characters long.
     */
    public final  static String p90_satzart_artikel="A";
    public final  static String p90_satzart_text="T";
    public final  static String p90_satzart_textIntern="I";
    public final  static String p90_satzart_textInternCalculate="IC";
    public final  static String p90_satzart_bild="B";
    public final  static String p90_satzart_lohn="L";
    public final  static String p90_satzart_setartikel="M";
    public final  static String p90_satzart_ueberschrift="U";
    public final  static String p90_satzart_seitenumbruch="N";
    public final  static String p90_satzart_prozent="P";
    public final  static String p90_satzart_summe="S";

    /**
     * Record-type codes as single characters; the article code is a blank space, which matches
     * p90satzart.ARTIKEL.
     */
    public final static char p90_file_satzart_artikel=' ';
    public final static char p90_file_satzart_lohn='L';
    public final static char p90_file_satzart_zeit='L';
    public final static char p90_file_satzart_text='T';
    public final static char p90_file_satzart_bild='B';
    public final static char p90_file_satzart_ueberschrift='U';
    public final static char p90_file_satzart_neueseite='N';

    public final static char p90_file_untersatzart_textleer='L';

    /**
     * Static slots that hold one record at a time; a new assignment replaces the previous one for
     * every screen that reads it.
     */
    public static BelegFileDataProvider tmpBelegFileBlock;
    public static ArtikelDataProvider tmpArtikel;
    public static InventurErfassungDataProvider tmpInventurArtikel;


    public static boolean debug=false;

    /**
     * Null until MainMenu.onCreate creates and starts it; any request added before that point
     * would fail.
     */
    public static RequestQueue mRequestQueue;

    /**
     * Returns the first entry flagged as main store. For entries A (false), B (true) and C (true)
     * it returns B, and it returns null when the list is null or no entry is flagged.
     */
    public static ArtikelStammDataProvider get_Artikelstamm_Hauptlager(){
        if (listArtikelstaemme==null)return null;
        for (ArtikelStammDataProvider artikelstaemme_item: listArtikelstaemme) {
            if (artikelstaemme_item.isHauptlager()){
                return artikelstaemme_item;
            }
        }
        return null;
    }
    /**
     * Linear search that returns the first employee whose id matches, or null when the list is
     * null or has no match.
     */
    public static MitarbeiterDataProvider get_Mitarbeiter(int mitarbeiterid){
        if (listMitarbeiter==null)return null;
        for (MitarbeiterDataProvider mitarbeiter_item: listMitarbeiter) {
            if (mitarbeiter_item.getMitarbeiter_id()==mitarbeiterid)return mitarbeiter_item;
        }
        return null;
    }

    /**
     * Each getter returns an empty string when its key has never been saved, so callers building
     * URLs get empty pieces rather than null.
     */
    public static String get_p90_key(){
        return prefDefaultGetString(page90_menu.getAppContext(),"accesskey","") ;
    }
    public static String get_p90_name(){
        return prefDefaultGetString(page90_menu.getAppContext(),"edit_name","") ;
    }
    public static String get_p90_year(){
        return prefDefaultGetString(page90_menu.getAppContext(),"edit_year","") ;
    }
    public static String get_p90_server(){
        return prefDefaultGetString(page90_menu.getAppContext(),"edit_server_address","") ;
    }
    public static String get_p90_path(){
        return prefDefaultGetString(page90_menu.getAppContext(),"edit_server_path","") ;
    }

    /**
     * Defaults to https when the switch has never been stored. The result includes the ://
     * separator, so it can be placed directly in front of the server address.
     */
    public static String get_p90_protocoll(){
        boolean https = prefDefaultGetBoolean(page90_menu.getAppContext(),"switsch_https",true) ;
        if (https)return "https://";
        return "http://";
    }
    public static String get_p90_variantej(){
        return prefDefaultGetString(page90_menu.getAppContext(),"edit_server_variantej","") ;
    }


    /**
     * commit writes synchronously before returning; its success flag is ignored here and in the
     * other save helpers.
     */
    public static void prefSaveInt(Context c, String key, int value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int prefGetInt(Context c, String key, int defaultvalue) {
        SharedPreferences settings;
        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultvalue);
    }

    public static void prefSaveString(Context c, String key, String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writes to the default preferences, the store that the server getters and MainMenu read.
     */
    public static void prefDefaultSaveString(Context c, String key, String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = PreferenceManager.getDefaultSharedPreferences(c);
        editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static String prefGetString(Context c, String key, String defaultvalue) {
        SharedPreferences settings;
        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultvalue);
    }

    public static String prefDefaultGetString(Context c, String key, String defaultvalue) {
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(c);
        return settings.getString(key, defaultvalue);
    }

    public static void prefDefaultSaveStringSet(Context c, String key, Set<String> value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = PreferenceManager.getDefaultSharedPreferences(c);
        editor = settings.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }
    /**
     * Returns null when the key is missing, because no default set is supplied.
     */
    public static Set<String> prefDefaultGetStringSet(Context c, String key) {
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(c);
        return settings.getStringSet(key,null);
    }


    public static void prefSaveBoolean(Context c, String key, boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean prefGetBoolean(Context c, String key, boolean defaultvalue) {
        SharedPreferences settings;
        settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultvalue);
    }

    public static void prefDefaultSaveBoolean(Context c, String key, boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = PreferenceManager.getDefaultSharedPreferences(c);
        editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean prefDefaultGetBoolean(Context c, String key, boolean defaultvalue) {
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(c);
        return settings.getBoolean(key, defaultvalue);
    }

    /**
     * Formats day, month and year as two digits each, separated by dots, so the century is
     * dropped. A new formatter is made on each call and uses the device's default locale.
     */
    public static String format_date_page90(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");
        return sdf.format(date);
    }

}
