/*
 * Copies one JSONObject into a set of typed private fields and exposes each field through a plain
 * getter and setter. The constructor reads the fields one call at a time, each from its own JSON
 * key. The conversion depends on the field type: optInt for int, optDouble for double, optBoolean
 * for boolean, optString for String, and the static fromRFC3339UTC parser for Date. A key that is
 * absent or holds JSON null gets a fixed default instead: 0, false, the empty string, or null for
 * dates. After construction no call order is needed, instances share no state, and setters
 * overwrite single fields without any checks.
 */
package at.page90.page90_mobile.dataprovider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * A mutable value holder whose only constructor takes a JSONObject, so every instance starts from
 * parsed JSON. Passing a null JSONObject fails with a NullPointerException at the first isNull
 * call. Right after construction the String fields are never null and the Date fields may be null;
 * later setter calls can break either rule.
 */
public class BelegzeileDataProvider {

    /**
     * Filled from key id through optInt. It stays 0 when the key is missing or JSON null, so a
     * stored 0 cannot be told apart from an absent id.
     */
    private int belegz_id;
    /**
     * Holds the text of key kennung, or the empty string when that key is absent or JSON null. A
     * non-string JSON value is stored in its text form.
     */
    private String belegz_kennung;
    private String belegz_header;
    /**
     * Unlike its neighbours, this field is filled from the JSON key p90satzart rather than
     * satzart. Renaming either side must keep that mapping intact.
     */
    private String belegz_satzart;
    private String belegz_untersatzart;
    /**
     * One of several int id fields filled by optInt. A fractional JSON number is cut toward zero,
     * so 7.9 is stored as 7.
     */
    private int belegz_idbeleg;
    private int belegz_idersteller;
    private int belegz_idausfuehrer;
    private int belegz_idneubeleg;
    private int belegz_idaenderungbeleg;
    /**
     * String fields such as this one default to the empty string, not null. Code that checks for
     * null cannot detect a missing key; it must test isEmpty instead.
     */
    private String belegz_benutzerneubeleg;
    private String belegz_benutzeraenderungbeleg;
    /**
     * One of the Date fields. It is null after construction when the key is absent, when it is
     * JSON null, or when fromRFC3339UTC cannot parse its text. Every reader has to null-check it.
     */
    private Date belegz_datumneuanlagebeleg;
    private Date belegz_datumaenderungbeleg;
    private String belegz_artbezausgepreist;
    private String belegz_artikelnr;
    private String belegz_aufmassnr;
    /**
     * Double fields default to 0 only when the key is absent or JSON null. A present value that
     * optDouble cannot read as a number, such as the text abc, becomes NaN, and NaN then spreads
     * through any arithmetic that uses it.
     */
    private double belegz_auflohn;
    private double belegz_aufmat;
    private double belegz_aufges;
    /**
     * Kept as a String even though numbers may arrive here. A JSON number 12 is stored as the text
     * 12, and a JSON string keeps its exact characters, including any leading zeros.
     */
    private String belegz_belegnr;
    private String belegz_bezeichnung;
    private String belegz_block;
    /**
     * A double read with optDouble. Numeric text such as the string 2.5 is converted to the number
     * 2.5 rather than falling back.
     */
    private double belegz_breite;
    /**
     * First of the boolean flags. optBoolean gives true for JSON true or for the text true in any
     * letter case. It gives false for everything else, including the number 1 and the text yes.
     */
    private boolean belegz_checkalternativ;
    private boolean belegz_checkartikelbestellt;
    private boolean belegz_checkartikelgeliefert;
    private boolean belegz_checkdurchlaeufer;
    private boolean belegz_checkfestpreis;
    private boolean belegz_checkgewandelt;
    private boolean belegz_checkgutschrift;
    private boolean belegz_checklohnmatdartstell;
    private boolean belegz_checkneueseite;
    private boolean belegz_checkoffbestnull;
    private boolean belegz_checkohnepreis;
    private boolean belegz_checksammelnpreisungleich;
    private boolean belegz_checkseriennr;
    private boolean belegz_checksetartikel;
    private boolean belegz_checksetartikelsichtbar;
    private boolean belegz_checkstuecklistesichtbar;
    private boolean belegz_checkteilwandlung;
    private boolean belegz_checkteilverrechnet;
    private boolean belegz_checktxt;
    private boolean belegz_checkverrechnet;
    private boolean belegz_checkvorabek;
    private boolean belegz_checkwpos;
    private boolean belegz_checkzpos;
    /**
     * An int field filled from key data by optInt. Numeric text such as the string 3 is accepted,
     * and anything unreadable falls back to 0.
     */
    private int belegz_data;
    /**
     * The first of five consecutive Date fields that the constructor fills through fromRFC3339UTC.
     * Each one becomes null on a missing key, a JSON null or text that cannot be parsed.
     */
    private Date belegz_datumcreate;
    private Date belegz_datumbuchung;
    private Date belegz_datumbeleg;
    private Date belegz_datumbeginn;
    private Date belegz_datumende;
    private double belegz_deckbeitraggesamt;
    private String belegz_ean;
    private double belegz_ekgeseinzel;
    private double belegz_ekgesmg;
    private double belegz_eklohneinzel;
    private double belegz_eklohnmg;
    private double belegz_eklohnprohcalc;
    private double belegz_ekmateinzel;
    private double belegz_ekmatmg;
    private String belegz_einheit;
    private double belegz_erschwernis;
    private double belegz_fahrzeit;
    private String belegz_fahrzeug;
    private String belegz_farbe;
    private String belegz_filiale;
    private double belegz_flaeche;
    private String belegz_fortlfnr;
    private String belegz_fpbestellung;
    private double belegz_geliefertemg;
    private String belegz_gewandeltin;
    /**
     * Stored as text, not as a number. A JSON number in key gewandeltinjahr arrives as its decimal
     * string form.
     */
    private String belegz_gewandeltinjahr;
    private String belegz_gewandeltvon;
    private String belegz_gewandeltvonjahr;
    private double belegz_gewicht;
    private String belegz_grosshaendler;
    private String belegz_gueteklasse;
    private String belegz_hersteller;
    private String belegz_herstellernr;
    private String belegz_hg;
    private double belegz_hoehe;
    /**
     * A String field. No numeric check is made, so any text the JSON holds for jahrartikel is kept
     * as is.
     */
    private String belegz_jahrartikel;
    private String belegz_kennungmatlohn;
    private String belegz_kennungtext;
    private String belegz_kennungkm;
    private double belegz_kilometer;
    private String belegz_kleinauftragsnr;
    private String belegz_kostenstelle;
    private double belegz_kupfergewicht;
    private double belegz_laenge;
    private String belegz_lagernr;
    private String belegz_lagerort;
    private String belegz_lagerstamm;
    private String belegz_lbhtnr;
    private String belegz_lbhtnrcalc;
    /**
     * Typed Date and parsed on construction. The neighbouring belegz_liefertermin, by contrast, is
     * plain text.
     */
    private Date belegz_lieferdatum;
    /**
     * Raw text only, never parsed as a date. Comparing it with belegz_lieferdatum needs an
     * explicit conversion.
     */
    private String belegz_liefertermin;
    private double belegz_listenpreis;
    private String belegz_lohngruppe;
    private double belegz_lohnmenge;
    private String belegz_luecke;
    private String belegz_maschine;
    private String belegz_matchcode;
    private String belegz_matgruppe;
    /**
     * A double read with optDouble. A JSON integer such as 4 is widened to 4.0, and absence gives
     * 0.0.
     */
    private double belegz_menge;
    private double belegz_mengeaufmass;
    private double belegz_mengebestellung;
    private double belegz_mengebestellt;
    private double belegz_mengeoffert;
    private double belegz_mengesoll;
    private double belegz_mengeteilgewandelt;
    private double belegz_mengeteilverrechnet;
    private double belegz_minuteneinzel;
    private double belegz_minutenges;
    private String belegz_mitarbeiter;
    private String belegz_notiz;
    /**
     * Declared double although it is filled like a count. A value such as 12.5 in JSON is kept
     * with its fraction instead of being cut.
     */
    private double belegz_nrintern;
    private String belegz_nummer;
    private String belegz_og;
    private double belegz_offbestmenge;
    private double belegz_offertmg;
    /**
     * An int field, unlike most numeric fields here. optInt drops any fraction, so 3.6 becomes 3.
     */
    private int belegz_position;
    private String belegz_productkey;
    private double belegz_produktionszeit;
    private String belegz_projektnr;
    /**
     * A double, read from key prozentaufmass with optDouble. The similarly named belegz_prozentauf
     * just below is a String.
     */
    private double belegz_prozentaufmass;
    /**
     * Held as text and filled by optString. A JSON number here becomes its string form rather than
     * a double.
     */
    private String belegz_prozentauf;
    private String belegz_quelldatei;
    private String belegz_quellfirma;
    private String belegz_quelljahr;
    private double belegz_querschnitt;
    private double belegz_rabattlohn;
    private double belegz_rabattmat;
    private String belegz_seitennr;
    private String belegz_seriennummer;
    private String belegz_seriennummern;
    /**
     * Declared double and read with optDouble, so fractional values survive unchanged.
     */
    private double belegz_setnr;
    /**
     * Declared double and filled from key speicherzeiger. Absence or JSON null leaves it at 0.0.
     */
    private double belegz_speicherzeiger;
    private String belegz_steuercode;
    private String belegz_suchkuerzel;
    private double belegz_tatsaufges;
    private double belegz_tatsauflohn;
    private double belegz_tatsaufmat;
    private double belegz_tatsvkgeseinzel;
    private double belegz_tatsvkgesmg;
    private double belegz_tatsvklohneinzel;
    private double belegz_tatsvklohnmg;
    private double belegz_tatsvkmateinzel;
    private double belegz_tatsvkmatmg;
    /**
     * Free text from key text. JSON null becomes the empty string, not the four-letter word null.
     */
    private String belegz_text;
    private String belegz_textlautlbht;
    private String belegz_textposcalc;
    /**
     * Filled from key type through optString, so a numeric JSON value arrives as its text.
     */
    private String belegz_type;
    private String belegz_untervariante;
    private String belegz_variante;
    private double belegz_vkgeseinzel;
    private double belegz_vkgesmg;
    private double belegz_vklohneinzel;
    private double belegz_vklohnprohcalc;
    private double belegz_vkmateinzel;
    private double belegz_volumen;
    private String belegz_vorbemerkungtype;
    private String belegz_vortext;
    private String belegz_warengruppe;
    /**
     * Kept as a String. Ordering by this field with compareTo is textual, so the text 10 sorts
     * before the text 9.
     */
    private String belegz_zeilennr;
    private double belegz_zielpreislohn;
    private double belegz_zielpreismat;
    private String belegz_zweck;
    /**
     * The last field the constructor fills. Its JSON key page90block matches the field suffix
     * exactly.
     */
    private String belegz_page90block;


    /**
     * Each line tests isNull first, which is true both for a missing key and for JSON null. Only
     * then does it call the opt method that matches the field type, so the opt fallback is reached
     * only for present values of the wrong kind. Unreadable dates do not abort construction; they
     * are reported by fromRFC3339UTC and stored as null.
     */
    public BelegzeileDataProvider(JSONObject json) {
        // optInt also accepts numeric text: the JSON string 42 yields 42. A value it cannot read
        // falls back to 0, the same as an absent key.
        this.setBelegz_id(json.isNull("id") ? 0 : json.optInt("id"));
        // optString returns the text form of non-string values, so a JSON number 42 becomes the
        // string 42. Because the isNull guard runs first, JSON null always becomes the empty
        // string, however optString itself would render null.
        this.setBelegz_kennung(json.isNull("kennung") ? "" : json.optString("kennung"));
        this.setBelegz_header(json.isNull("header") ? "" : json.optString("header"));
        // The key read here is p90satzart, while the setter and field use satzart. Renaming the
        // field must not change this literal.
        this.setBelegz_satzart(json.isNull("p90satzart") ? "" : json.optString("p90satzart"));
        this.setBelegz_untersatzart(json.isNull("untersatzart") ? "" : json.optString("untersatzart"));
        // Another id read with optInt. An absent idbeleg and a real id of 0 both end up as 0.
        this.setBelegz_idbeleg(json.isNull("idbeleg") ? 0 : json.optInt("idbeleg"));
        this.setBelegz_idersteller(json.isNull("idersteller") ? 0 : json.optInt("idersteller"));
        this.setBelegz_idausfuehrer(json.isNull("idausfuehrer") ? 0 : json.optInt("idausfuehrer"));
        this.setBelegz_idneubeleg(json.isNull("idneubeleg") ? 0 : json.optInt("idneubeleg"));
        this.setBelegz_idaenderungbeleg(json.isNull("idaenderungbeleg") ? 0 : json.optInt("idaenderungbeleg"));
        // Plain text copied through optString. The empty string stands for missing or JSON null.
        this.setBelegz_benutzerneubeleg(json.isNull("benutzerneubeleg") ? "" : json.optString("benutzerneubeleg"));
        this.setBelegz_benutzeraenderungbeleg(json.isNull("benutzeraenderungbeleg") ? "" : json.optString("benutzeraenderungbeleg"));
        // The isNull check has already ruled out a missing key, so optString hands fromRFC3339UTC
        // a real string. If parsing fails, the setter receives null and a stack trace goes to
        // standard error; construction continues with the next field.
        this.setBelegz_datumneuanlagebeleg(json.isNull("datumneuanlagebeleg") ? null : fromRFC3339UTC(json.optString("datumneuanlagebeleg")));
        // The same pattern as the line above, applied to key datumaenderungbeleg. A value with
        // fractional seconds, for example, fails the parse and stores null.
        this.setBelegz_datumaenderungbeleg(json.isNull("datumaenderungbeleg") ? null : fromRFC3339UTC(json.optString("datumaenderungbeleg")));
        this.setBelegz_artbezausgepreist(json.isNull("artbezausgepreist") ? "" : json.optString("artbezausgepreist"));
        this.setBelegz_artikelnr(json.isNull("artikelnr") ? "" : json.optString("artikelnr"));
        this.setBelegz_aufmassnr(json.isNull("aufmassnr") ? "" : json.optString("aufmassnr"));
        // The literal 0 in the null branch widens to 0.0 for the double setter. A present value
        // follows optDouble, which yields NaN for unreadable text.
        this.setBelegz_auflohn(json.isNull("auflohn") ? 0 : json.optDouble("auflohn"));
        this.setBelegz_aufmat(json.isNull("aufmat") ? 0 : json.optDouble("aufmat"));
        this.setBelegz_aufges(json.isNull("aufges") ? 0 : json.optDouble("aufges"));
        this.setBelegz_belegnr(json.isNull("belegnr") ? "" : json.optString("belegnr"));
        this.setBelegz_bezeichnung(json.isNull("bezeichnung") ? "" : json.optString("bezeichnung"));
        this.setBelegz_block(json.isNull("block") ? "" : json.optString("block"));
        this.setBelegz_breite(json.isNull("breite") ? 0 : json.optDouble("breite"));
        // The false branch and optBoolean's own fallback agree, so any value that is not true in
        // some form ends up false.
        this.setBelegz_checkalternativ(json.isNull("checkalternativ") ? false : json.optBoolean("checkalternativ"));
        this.setBelegz_checkartikelbestellt(json.isNull("checkartikelbestellt") ? false : json.optBoolean("checkartikelbestellt"));
        this.setBelegz_checkartikelgeliefert(json.isNull("checkartikelgeliefert") ? false : json.optBoolean("checkartikelgeliefert"));
        this.setBelegz_checkdurchlaeufer(json.isNull("checkdurchlaeufer") ? false : json.optBoolean("checkdurchlaeufer"));
        this.setBelegz_checkfestpreis(json.isNull("checkfestpreis") ? false : json.optBoolean("checkfestpreis"));
        this.setBelegz_checkgewandelt(json.isNull("checkgewandelt") ? false : json.optBoolean("checkgewandelt"));
        this.setBelegz_checkgutschrift(json.isNull("checkgutschrift") ? false : json.optBoolean("checkgutschrift"));
        this.setBelegz_checklohnmatdartstell(json.isNull("checklohnmatdartstell") ? false : json.optBoolean("checklohnmatdartstell"));
        // Boolean flag from key checkneueseite. The text TRUE counts as true because the
        // comparison ignores letter case.
        this.setBelegz_checkneueseite(json.isNull("checkneueseite") ? false : json.optBoolean("checkneueseite"));
        this.setBelegz_checkoffbestnull(json.isNull("checkoffbestnull") ? false : json.optBoolean("checkoffbestnull"));
        this.setBelegz_checkohnepreis(json.isNull("checkohnepreis") ? false : json.optBoolean("checkohnepreis"));
        this.setBelegz_checksammelnpreisungleich(json.isNull("checksammelnpreisungleich") ? false : json.optBoolean("checksammelnpreisungleich"));
        this.setBelegz_checkseriennr(json.isNull("checkseriennr") ? false : json.optBoolean("checkseriennr"));
        this.setBelegz_checksetartikel(json.isNull("checksetartikel") ? false : json.optBoolean("checksetartikel"));
        this.setBelegz_checksetartikelsichtbar(json.isNull("checksetartikelsichtbar") ? false : json.optBoolean("checksetartikelsichtbar"));
        this.setBelegz_checkstuecklistesichtbar(json.isNull("checkstuecklistesichtbar") ? false : json.optBoolean("checkstuecklistesichtbar"));
        this.setBelegz_checkteilwandlung(json.isNull("checkteilwandlung") ? false : json.optBoolean("checkteilwandlung"));
        this.setBelegz_checkteilverrechnet(json.isNull("checkteilverrechnet") ? false : json.optBoolean("checkteilverrechnet"));
        this.setBelegz_checktxt(json.isNull("checktxt") ? false : json.optBoolean("checktxt"));
        this.setBelegz_checkverrechnet(json.isNull("checkverrechnet") ? false : json.optBoolean("checkverrechnet"));
        this.setBelegz_checkvorabek(json.isNull("checkvorabek") ? false : json.optBoolean("checkvorabek"));
        this.setBelegz_checkwpos(json.isNull("checkwpos") ? false : json.optBoolean("checkwpos"));
        this.setBelegz_checkzpos(json.isNull("checkzpos") ? false : json.optBoolean("checkzpos"));
        // An int from key data. A JSON boolean here is not a number, so optInt falls back to 0.
        this.setBelegz_data(json.isNull("data") ? 0 : json.optInt("data"));
        // The first of five consecutive date keys. Each one is parsed separately, so one bad value
        // nulls only its own field.
        this.setBelegz_datumcreate(json.isNull("datumcreate") ? null : fromRFC3339UTC(json.optString("datumcreate")));
        this.setBelegz_datumbuchung(json.isNull("datumbuchung") ? null : fromRFC3339UTC(json.optString("datumbuchung")));
        this.setBelegz_datumbeleg(json.isNull("datumbeleg") ? null : fromRFC3339UTC(json.optString("datumbeleg")));
        this.setBelegz_datumbeginn(json.isNull("datumbeginn") ? null : fromRFC3339UTC(json.optString("datumbeginn")));
        this.setBelegz_datumende(json.isNull("datumende") ? null : fromRFC3339UTC(json.optString("datumende")));
        // A double read from key deckbeitraggesamt. The text 12.50 is accepted and stored as 12.5.
        this.setBelegz_deckbeitraggesamt(json.isNull("deckbeitraggesamt") ? 0 : json.optDouble("deckbeitraggesamt"));
        this.setBelegz_ean(json.isNull("ean") ? "" : json.optString("ean"));
        this.setBelegz_ekgeseinzel(json.isNull("ekgeseinzel") ? 0 : json.optDouble("ekgeseinzel"));
        this.setBelegz_ekgesmg(json.isNull("ekgesmg") ? 0 : json.optDouble("ekgesmg"));
        this.setBelegz_eklohneinzel(json.isNull("eklohneinzel") ? 0 : json.optDouble("eklohneinzel"));
        this.setBelegz_eklohnmg(json.isNull("eklohnmg") ? 0 : json.optDouble("eklohnmg"));
        this.setBelegz_eklohnprohcalc(json.isNull("eklohnprohcalc") ? 0 : json.optDouble("eklohnprohcalc"));
        this.setBelegz_ekmateinzel(json.isNull("ekmateinzel") ? 0 : json.optDouble("ekmateinzel"));
        this.setBelegz_ekmatmg(json.isNull("ekmatmg") ? 0 : json.optDouble("ekmatmg"));
        // Text from key einheit. No trimming or case change is applied to it.
        this.setBelegz_einheit(json.isNull("einheit") ? "" : json.optString("einheit"));
        this.setBelegz_erschwernis(json.isNull("erschwernis") ? 0 : json.optDouble("erschwernis"));
        this.setBelegz_fahrzeit(json.isNull("fahrzeit") ? 0 : json.optDouble("fahrzeit"));
        this.setBelegz_fahrzeug(json.isNull("fahrzeug") ? "" : json.optString("fahrzeug"));
        this.setBelegz_farbe(json.isNull("farbe") ? "" : json.optString("farbe"));
        this.setBelegz_filiale(json.isNull("filiale") ? "" : json.optString("filiale"));
        this.setBelegz_flaeche(json.isNull("flaeche") ? 0 : json.optDouble("flaeche"));
        this.setBelegz_fortlfnr(json.isNull("fortlfnr") ? "" : json.optString("fortlfnr"));
        this.setBelegz_fpbestellung(json.isNull("fpbestellung") ? "" : json.optString("fpbestellung"));
        // A double from key geliefertemg, defaulting to 0.0 when the key is absent or JSON null.
        this.setBelegz_geliefertemg(json.isNull("geliefertemg") ? 0 : json.optDouble("geliefertemg"));
        this.setBelegz_gewandeltin(json.isNull("gewandeltin") ? "" : json.optString("gewandeltin"));
        this.setBelegz_gewandeltinjahr(json.isNull("gewandeltinjahr") ? "" : json.optString("gewandeltinjahr"));
        this.setBelegz_gewandeltvon(json.isNull("gewandeltvon") ? "" : json.optString("gewandeltvon"));
        this.setBelegz_gewandeltvonjahr(json.isNull("gewandeltvonjahr") ? "" : json.optString("gewandeltvonjahr"));
        this.setBelegz_gewicht(json.isNull("gewicht") ? 0 : json.optDouble("gewicht"));
        this.setBelegz_grosshaendler(json.isNull("grosshaendler") ? "" : json.optString("grosshaendler"));
        this.setBelegz_gueteklasse(json.isNull("gueteklasse") ? "" : json.optString("gueteklasse"));
        this.setBelegz_hersteller(json.isNull("hersteller") ? "" : json.optString("hersteller"));
        this.setBelegz_herstellernr(json.isNull("herstellernr") ? "" : json.optString("herstellernr"));
        this.setBelegz_hg(json.isNull("hg") ? "" : json.optString("hg"));
        this.setBelegz_hoehe(json.isNull("hoehe") ? 0 : json.optDouble("hoehe"));
        this.setBelegz_jahrartikel(json.isNull("jahrartikel") ? "" : json.optString("jahrartikel"));
        this.setBelegz_kennungmatlohn(json.isNull("kennungmatlohn") ? "" : json.optString("kennungmatlohn"));
        this.setBelegz_kennungtext(json.isNull("kennungtext") ? "" : json.optString("kennungtext"));
        this.setBelegz_kennungkm(json.isNull("kennungkm") ? "" : json.optString("kennungkm"));
        this.setBelegz_kilometer(json.isNull("kilometer") ? 0 : json.optDouble("kilometer"));
        this.setBelegz_kleinauftragsnr(json.isNull("kleinauftragsnr") ? "" : json.optString("kleinauftragsnr"));
        this.setBelegz_kostenstelle(json.isNull("kostenstelle") ? "" : json.optString("kostenstelle"));
        this.setBelegz_kupfergewicht(json.isNull("kupfergewicht") ? 0 : json.optDouble("kupfergewicht"));
        this.setBelegz_laenge(json.isNull("laenge") ? 0 : json.optDouble("laenge"));
        this.setBelegz_lagernr(json.isNull("lagernr") ? "" : json.optString("lagernr"));
        this.setBelegz_lagerort(json.isNull("lagerort") ? "" : json.optString("lagerort"));
        this.setBelegz_lagerstamm(json.isNull("lagerstamm") ? "" : json.optString("lagerstamm"));
        this.setBelegz_lbhtnr(json.isNull("lbhtnr") ? "" : json.optString("lbhtnr"));
        this.setBelegz_lbhtnrcalc(json.isNull("lbhtnrcalc") ? "" : json.optString("lbhtnrcalc"));
        // A Date parsed from key lieferdatum. It is null on absence or on parse failure.
        this.setBelegz_lieferdatum(json.isNull("lieferdatum") ? null : fromRFC3339UTC(json.optString("lieferdatum")));
        // Unlike lieferdatum on the line above, liefertermin is stored as raw text without any
        // parsing.
        this.setBelegz_liefertermin(json.isNull("liefertermin") ? "" : json.optString("liefertermin"));
        this.setBelegz_listenpreis(json.isNull("listenpreis") ? 0 : json.optDouble("listenpreis"));
        this.setBelegz_lohngruppe(json.isNull("lohngruppe") ? "" : json.optString("lohngruppe"));
        this.setBelegz_lohnmenge(json.isNull("lohnmenge") ? 0 : json.optDouble("lohnmenge"));
        this.setBelegz_luecke(json.isNull("luecke") ? "" : json.optString("luecke"));
        this.setBelegz_maschine(json.isNull("maschine") ? "" : json.optString("maschine"));
        this.setBelegz_matchcode(json.isNull("matchcode") ? "" : json.optString("matchcode"));
        this.setBelegz_matgruppe(json.isNull("matgruppe") ? "" : json.optString("matgruppe"));
        // A double from key menge. A JSON integer 5 becomes 5.0.
        this.setBelegz_menge(json.isNull("menge") ? 0 : json.optDouble("menge"));
        this.setBelegz_mengeaufmass(json.isNull("mengeaufmass") ? 0 : json.optDouble("mengeaufmass"));
        this.setBelegz_mengebestellung(json.isNull("mengebestellung") ? 0 : json.optDouble("mengebestellung"));
        this.setBelegz_mengebestellt(json.isNull("mengebestellt") ? 0 : json.optDouble("mengebestellt"));
        this.setBelegz_mengeoffert(json.isNull("mengeoffert") ? 0 : json.optDouble("mengeoffert"));
        this.setBelegz_mengesoll(json.isNull("mengesoll") ? 0 : json.optDouble("mengesoll"));
        this.setBelegz_mengeteilgewandelt(json.isNull("mengeteilgewandelt") ? 0 : json.optDouble("mengeteilgewandelt"));
        this.setBelegz_mengeteilverrechnet(json.isNull("mengeteilverrechnet") ? 0 : json.optDouble("mengeteilverrechnet"));
        this.setBelegz_minuteneinzel(json.isNull("minuteneinzel") ? 0 : json.optDouble("minuteneinzel"));
        this.setBelegz_minutenges(json.isNull("minutenges") ? 0 : json.optDouble("minutenges"));
        this.setBelegz_mitarbeiter(json.isNull("mitarbeiter") ? "" : json.optString("mitarbeiter"));
        this.setBelegz_notiz(json.isNull("notiz") ? "" : json.optString("notiz"));
        // Filled with optDouble even though the key name looks like a counter, so a fractional
        // JSON value is kept.
        this.setBelegz_nrintern(json.isNull("nrintern") ? 0 : json.optDouble("nrintern"));
        this.setBelegz_nummer(json.isNull("nummer") ? "" : json.optString("nummer"));
        this.setBelegz_og(json.isNull("og") ? "" : json.optString("og"));
        this.setBelegz_offbestmenge(json.isNull("offbestmenge") ? 0 : json.optDouble("offbestmenge"));
        this.setBelegz_offertmg(json.isNull("offertmg") ? 0 : json.optDouble("offertmg"));
        // An int through optInt. A JSON value of 2.9 is stored as 2 because the fraction is cut
        // off.
        this.setBelegz_position(json.isNull("position") ? 0 : json.optInt("position"));
        this.setBelegz_productkey(json.isNull("productkey") ? "" : json.optString("productkey"));
        this.setBelegz_produktionszeit(json.isNull("produktionszeit") ? 0 : json.optDouble("produktionszeit"));
        this.setBelegz_projektnr(json.isNull("projektnr") ? "" : json.optString("projektnr"));
        this.setBelegz_prozentaufmass(json.isNull("prozentaufmass") ? 0 : json.optDouble("prozentaufmass"));
        // Text from key prozentauf. It is not converted to a number, unlike prozentaufmass on the
        // line above.
        this.setBelegz_prozentauf(json.isNull("prozentauf") ? "" : json.optString("prozentauf"));
        this.setBelegz_quelldatei(json.isNull("quelldatei") ? "" : json.optString("quelldatei"));
        this.setBelegz_quellfirma(json.isNull("quellfirma") ? "" : json.optString("quellfirma"));
        this.setBelegz_quelljahr(json.isNull("quelljahr") ? "" : json.optString("quelljahr"));
        this.setBelegz_querschnitt(json.isNull("querschnitt") ? 0 : json.optDouble("querschnitt"));
        this.setBelegz_rabattlohn(json.isNull("rabattlohn") ? 0 : json.optDouble("rabattlohn"));
        this.setBelegz_rabattmat(json.isNull("rabattmat") ? 0 : json.optDouble("rabattmat"));
        this.setBelegz_seitennr(json.isNull("seitennr") ? "" : json.optString("seitennr"));
        this.setBelegz_seriennummer(json.isNull("seriennummer") ? "" : json.optString("seriennummer"));
        this.setBelegz_seriennummern(json.isNull("seriennummern") ? "" : json.optString("seriennummern"));
        // A double from key setnr. An unreadable value gives NaN, while a missing key gives 0.
        this.setBelegz_setnr(json.isNull("setnr") ? 0 : json.optDouble("setnr"));
        // A double from key speicherzeiger, with the same defaults as the other doubles.
        this.setBelegz_speicherzeiger(json.isNull("speicherzeiger") ? 0 : json.optDouble("speicherzeiger"));
        this.setBelegz_steuercode(json.isNull("steuercode") ? "" : json.optString("steuercode"));
        this.setBelegz_suchkuerzel(json.isNull("suchkuerzel") ? "" : json.optString("suchkuerzel"));
        // The tats keys are read in an order that differs from the field declarations. Each call
        // writes one field only, so their order has no effect on the result.
        this.setBelegz_tatsauflohn(json.isNull("tatsauflohn") ? 0 : json.optDouble("tatsauflohn"));
        this.setBelegz_tatsaufmat(json.isNull("tatsaufmat") ? 0 : json.optDouble("tatsaufmat"));
        this.setBelegz_tatsaufges(json.isNull("tatsaufges") ? 0 : json.optDouble("tatsaufges"));
        this.setBelegz_tatsvklohneinzel(json.isNull("tatsvklohneinzel") ? 0 : json.optDouble("tatsvklohneinzel"));
        this.setBelegz_tatsvklohnmg(json.isNull("tatsvklohnmg") ? 0 : json.optDouble("tatsvklohnmg"));
        this.setBelegz_tatsvkmateinzel(json.isNull("tatsvkmateinzel") ? 0 : json.optDouble("tatsvkmateinzel"));
        this.setBelegz_tatsvkmatmg(json.isNull("tatsvkmatmg") ? 0 : json.optDouble("tatsvkmatmg"));
        this.setBelegz_tatsvkgeseinzel(json.isNull("tatsvkgeseinzel") ? 0 : json.optDouble("tatsvkgeseinzel"));
        this.setBelegz_tatsvkgesmg(json.isNull("tatsvkgesmg") ? 0 : json.optDouble("tatsvkgesmg"));
        // Text from key text. An absent key and JSON null both leave the empty string.
        this.setBelegz_text(json.isNull("text") ? "" : json.optString("text"));
        this.setBelegz_textlautlbht(json.isNull("textlautlbht") ? "" : json.optString("textlautlbht"));
        this.setBelegz_textposcalc(json.isNull("textposcalc") ? "" : json.optString("textposcalc"));
        // Text from key type. A number in JSON is turned into its decimal text.
        this.setBelegz_type(json.isNull("type") ? "" : json.optString("type"));
        this.setBelegz_untervariante(json.isNull("untervariante") ? "" : json.optString("untervariante"));
        this.setBelegz_variante(json.isNull("variante") ? "" : json.optString("variante"));
        this.setBelegz_vkgeseinzel(json.isNull("vkgeseinzel") ? 0 : json.optDouble("vkgeseinzel"));
        this.setBelegz_vkgesmg(json.isNull("vkgesmg") ? 0 : json.optDouble("vkgesmg"));
        this.setBelegz_vklohneinzel(json.isNull("vklohneinzel") ? 0 : json.optDouble("vklohneinzel"));
        this.setBelegz_vklohnprohcalc(json.isNull("vklohnprohcalc") ? 0 : json.optDouble("vklohnprohcalc"));
        this.setBelegz_vkmateinzel(json.isNull("vkmateinzel") ? 0 : json.optDouble("vkmateinzel"));
        this.setBelegz_volumen(json.isNull("volumen") ? 0 : json.optDouble("volumen"));
        this.setBelegz_vorbemerkungtype(json.isNull("vorbemerkungtype") ? "" : json.optString("vorbemerkungtype"));
        this.setBelegz_vortext(json.isNull("vortext") ? "" : json.optString("vortext"));
        this.setBelegz_warengruppe(json.isNull("warengruppe") ? "" : json.optString("warengruppe"));
        // Text from key zeilennr, kept as text.
        this.setBelegz_zeilennr(json.isNull("zeilennr") ? "" : json.optString("zeilennr"));
        this.setBelegz_zielpreislohn(json.isNull("zielpreislohn") ? 0 : json.optDouble("zielpreislohn"));
        this.setBelegz_zielpreismat(json.isNull("zielpreismat") ? 0 : json.optDouble("zielpreismat"));
        this.setBelegz_zweck(json.isNull("zweck") ? "" : json.optString("zweck"));
        // The final assignment. After it the String fields hold non-null text and the Date fields
        // are either parsed or null.
        this.setBelegz_page90block(json.isNull("page90block") ? "" : json.optString("page90block"));
    }



    /**
     * Returns 0 both for an id of 0 and for an id that was missing or JSON null in the source
     * JSON.
     */
    public int getBelegz_id() {
        return belegz_id;
    }

    /**
     * Stores the value as given. No range check is made, so negative ids are accepted.
     */
    public void setBelegz_id(int belegz_id) {
        this.belegz_id = belegz_id;
    }

    /**
     * Never null right after construction. It can become null if setBelegz_kennung is later called
     * with null.
     */
    public String getBelegz_kennung() {
        return belegz_kennung;
    }

    /**
     * Accepts null, unlike the constructor, which always stores text for this field.
     */
    public void setBelegz_kennung(String belegz_kennung) {
        this.belegz_kennung = belegz_kennung;
    }

    public String getBelegz_header() {
        return belegz_header;
    }

    public void setBelegz_header(String belegz_header) {
        this.belegz_header = belegz_header;
    }

    /**
     * Returns the value that came from the JSON key p90satzart, not from a key named satzart.
     */
    public String getBelegz_satzart() {
        return belegz_satzart;
    }

    public void setBelegz_satzart(String belegz_satzart) {
        this.belegz_satzart = belegz_satzart;
    }

    public String getBelegz_untersatzart() {
        return belegz_untersatzart;
    }

    public void setBelegz_untersatzart(String belegz_untersatzart) {
        this.belegz_untersatzart = belegz_untersatzart;
    }

    public int getBelegz_idbeleg() {
        return belegz_idbeleg;
    }

    public void setBelegz_idbeleg(int belegz_idbeleg) {
        this.belegz_idbeleg = belegz_idbeleg;
    }

    public int getBelegz_idersteller() {
        return belegz_idersteller;
    }

    public void setBelegz_idersteller(int belegz_idersteller) {
        this.belegz_idersteller = belegz_idersteller;
    }

    public int getBelegz_idausfuehrer() {
        return belegz_idausfuehrer;
    }

    public void setBelegz_idausfuehrer(int belegz_idausfuehrer) {
        this.belegz_idausfuehrer = belegz_idausfuehrer;
    }

    public int getBelegz_idneubeleg() {
        return belegz_idneubeleg;
    }

    public void setBelegz_idneubeleg(int belegz_idneubeleg) {
        this.belegz_idneubeleg = belegz_idneubeleg;
    }

    public int getBelegz_idaenderungbeleg() {
        return belegz_idaenderungbeleg;
    }

    public void setBelegz_idaenderungbeleg(int belegz_idaenderungbeleg) {
        this.belegz_idaenderungbeleg = belegz_idaenderungbeleg;
    }

    public String getBelegz_benutzerneubeleg() {
        return belegz_benutzerneubeleg;
    }

    public void setBelegz_benutzerneubeleg(String belegz_benutzerneubeleg) {
        this.belegz_benutzerneubeleg = belegz_benutzerneubeleg;
    }

    public String getBelegz_benutzeraenderungbeleg() {
        return belegz_benutzeraenderungbeleg;
    }

    public void setBelegz_benutzeraenderungbeleg(String belegz_benutzeraenderungbeleg) {
        this.belegz_benutzeraenderungbeleg = belegz_benutzeraenderungbeleg;
    }

    /**
     * Returns the stored Date itself, not a copy. A caller that calls setTime on the result
     * changes this object's field.
     */
    public Date getBelegz_datumneuanlagebeleg() {
        return belegz_datumneuanlagebeleg;
    }

    /**
     * Stores the reference as given, and null is allowed. Null is also what the constructor stores
     * for a missing or unparseable value.
     */
    public void setBelegz_datumneuanlagebeleg(Date belegz_datumneuanlagebeleg) {
        this.belegz_datumneuanlagebeleg = belegz_datumneuanlagebeleg;
    }

    /**
     * May return null. The date is null when the key was absent, JSON null, or failed
     * fromRFC3339UTC.
     */
    public Date getBelegz_datumaenderungbeleg() {
        return belegz_datumaenderungbeleg;
    }

    public void setBelegz_datumaenderungbeleg(Date belegz_datumaenderungbeleg) {
        this.belegz_datumaenderungbeleg = belegz_datumaenderungbeleg;
    }

    public String getBelegz_artbezausgepreist() {
        return belegz_artbezausgepreist;
    }

    public void setBelegz_artbezausgepreist(String belegz_artbezausgepreist) {
        this.belegz_artbezausgepreist = belegz_artbezausgepreist;
    }

    public String getBelegz_artikelnr() {
        return belegz_artikelnr;
    }

    public void setBelegz_artikelnr(String belegz_artikelnr) {
        this.belegz_artikelnr = belegz_artikelnr;
    }

    public String getBelegz_aufmassnr() {
        return belegz_aufmassnr;
    }

    public void setBelegz_aufmassnr(String belegz_aufmassnr) {
        this.belegz_aufmassnr = belegz_aufmassnr;
    }

    /**
     * Returns 0.0 when the key was absent or JSON null. It returns NaN when the value was present
     * but not numeric.
     */
    public double getBelegz_auflohn() {
        return belegz_auflohn;
    }

    public void setBelegz_auflohn(double belegz_auflohn) {
        this.belegz_auflohn = belegz_auflohn;
    }

    public double getBelegz_aufmat() {
        return belegz_aufmat;
    }

    public void setBelegz_aufmat(double belegz_aufmat) {
        this.belegz_aufmat = belegz_aufmat;
    }

    public double getBelegz_aufges() {
        return belegz_aufges;
    }

    public void setBelegz_aufges(double belegz_aufges) {
        this.belegz_aufges = belegz_aufges;
    }

    public String getBelegz_belegnr() {
        return belegz_belegnr;
    }

    public void setBelegz_belegnr(String belegz_belegnr) {
        this.belegz_belegnr = belegz_belegnr;
    }

    public String getBelegz_bezeichnung() {
        return belegz_bezeichnung;
    }

    public void setBelegz_bezeichnung(String belegz_bezeichnung) {
        this.belegz_bezeichnung = belegz_bezeichnung;
    }

    public String getBelegz_block() {
        return belegz_block;
    }

    public void setBelegz_block(String belegz_block) {
        this.belegz_block = belegz_block;
    }

    public double getBelegz_breite() {
        return belegz_breite;
    }

    public void setBelegz_breite(double belegz_breite) {
        this.belegz_breite = belegz_breite;
    }

    /**
     * A boolean read through a method with the get prefix. It is false unless the source held JSON
     * true or the text true in any case.
     */
    public boolean getBelegz_checkalternativ() {
        return belegz_checkalternativ;
    }

    /**
     * Plain assignment of the flag. No other field is updated alongside it.
     */
    public void setBelegz_checkalternativ(boolean belegz_checkalternativ) {
        this.belegz_checkalternativ = belegz_checkalternativ;
    }

    public boolean getBelegz_checkartikelbestellt() {
        return belegz_checkartikelbestellt;
    }

    public void setBelegz_checkartikelbestellt(boolean belegz_checkartikelbestellt) {
        this.belegz_checkartikelbestellt = belegz_checkartikelbestellt;
    }

    public boolean getBelegz_checkartikelgeliefert() {
        return belegz_checkartikelgeliefert;
    }

    public void setBelegz_checkartikelgeliefert(boolean belegz_checkartikelgeliefert) {
        this.belegz_checkartikelgeliefert = belegz_checkartikelgeliefert;
    }

    public boolean getBelegz_checkdurchlaeufer() {
        return belegz_checkdurchlaeufer;
    }

    public void setBelegz_checkdurchlaeufer(boolean belegz_checkdurchlaeufer) {
        this.belegz_checkdurchlaeufer = belegz_checkdurchlaeufer;
    }

    public boolean getBelegz_checkfestpreis() {
        return belegz_checkfestpreis;
    }

    public void setBelegz_checkfestpreis(boolean belegz_checkfestpreis) {
        this.belegz_checkfestpreis = belegz_checkfestpreis;
    }

    public boolean getBelegz_checkgewandelt() {
        return belegz_checkgewandelt;
    }

    public void setBelegz_checkgewandelt(boolean belegz_checkgewandelt) {
        this.belegz_checkgewandelt = belegz_checkgewandelt;
    }

    public boolean getBelegz_checkgutschrift() {
        return belegz_checkgutschrift;
    }

    public void setBelegz_checkgutschrift(boolean belegz_checkgutschrift) {
        this.belegz_checkgutschrift = belegz_checkgutschrift;
    }

    public boolean getBelegz_checklohnmatdartstell() {
        return belegz_checklohnmatdartstell;
    }

    public void setBelegz_checklohnmatdartstell(boolean belegz_checklohnmatdartstell) {
        this.belegz_checklohnmatdartstell = belegz_checklohnmatdartstell;
    }

    public boolean getBelegz_checkneueseite() {
        return belegz_checkneueseite;
    }

    public void setBelegz_checkneueseite(boolean belegz_checkneueseite) {
        this.belegz_checkneueseite = belegz_checkneueseite;
    }

    public boolean getBelegz_checkoffbestnull() {
        return belegz_checkoffbestnull;
    }

    public void setBelegz_checkoffbestnull(boolean belegz_checkoffbestnull) {
        this.belegz_checkoffbestnull = belegz_checkoffbestnull;
    }

    public boolean getBelegz_checkohnepreis() {
        return belegz_checkohnepreis;
    }

    public void setBelegz_checkohnepreis(boolean belegz_checkohnepreis) {
        this.belegz_checkohnepreis = belegz_checkohnepreis;
    }

    public boolean getBelegz_checksammelnpreisungleich() {
        return belegz_checksammelnpreisungleich;
    }

    public void setBelegz_checksammelnpreisungleich(boolean belegz_checksammelnpreisungleich) {
        this.belegz_checksammelnpreisungleich = belegz_checksammelnpreisungleich;
    }

    public boolean getBelegz_checkseriennr() {
        return belegz_checkseriennr;
    }

    public void setBelegz_checkseriennr(boolean belegz_checkseriennr) {
        this.belegz_checkseriennr = belegz_checkseriennr;
    }

    public boolean getBelegz_checksetartikel() {
        return belegz_checksetartikel;
    }

    public void setBelegz_checksetartikel(boolean belegz_checksetartikel) {
        this.belegz_checksetartikel = belegz_checksetartikel;
    }

    public boolean getBelegz_checksetartikelsichtbar() {
        return belegz_checksetartikelsichtbar;
    }

    public void setBelegz_checksetartikelsichtbar(boolean belegz_checksetartikelsichtbar) {
        this.belegz_checksetartikelsichtbar = belegz_checksetartikelsichtbar;
    }

    public boolean getBelegz_checkstuecklistesichtbar() {
        return belegz_checkstuecklistesichtbar;
    }

    public void setBelegz_checkstuecklistesichtbar(boolean belegz_checkstuecklistesichtbar) {
        this.belegz_checkstuecklistesichtbar = belegz_checkstuecklistesichtbar;
    }

    public boolean getBelegz_checkteilwandlung() {
        return belegz_checkteilwandlung;
    }

    public void setBelegz_checkteilwandlung(boolean belegz_checkteilwandlung) {
        this.belegz_checkteilwandlung = belegz_checkteilwandlung;
    }

    public boolean getBelegz_checkteilverrechnet() {
        return belegz_checkteilverrechnet;
    }

    public void setBelegz_checkteilverrechnet(boolean belegz_checkteilverrechnet) {
        this.belegz_checkteilverrechnet = belegz_checkteilverrechnet;
    }

    public boolean getBelegz_checktxt() {
        return belegz_checktxt;
    }

    public void setBelegz_checktxt(boolean belegz_checktxt) {
        this.belegz_checktxt = belegz_checktxt;
    }

    public boolean getBelegz_checkverrechnet() {
        return belegz_checkverrechnet;
    }

    public void setBelegz_checkverrechnet(boolean belegz_checkverrechnet) {
        this.belegz_checkverrechnet = belegz_checkverrechnet;
    }

    public boolean getBelegz_checkvorabek() {
        return belegz_checkvorabek;
    }

    public void setBelegz_checkvorabek(boolean belegz_checkvorabek) {
        this.belegz_checkvorabek = belegz_checkvorabek;
    }

    public boolean getBelegz_checkwpos() {
        return belegz_checkwpos;
    }

    public void setBelegz_checkwpos(boolean belegz_checkwpos) {
        this.belegz_checkwpos = belegz_checkwpos;
    }

    public boolean getBelegz_checkzpos() {
        return belegz_checkzpos;
    }

    public void setBelegz_checkzpos(boolean belegz_checkzpos) {
        this.belegz_checkzpos = belegz_checkzpos;
    }

    /**
     * Returns the int read from key data. It is 0 when that key was absent, JSON null or
     * unreadable.
     */
    public int getBelegz_data() {
        return belegz_data;
    }

    public void setBelegz_data(int belegz_data) {
        this.belegz_data = belegz_data;
    }

    /**
     * May return null. A caller formatting this date must handle the case where the source had no
     * usable value.
     */
    public Date getBelegz_datumcreate() {
        return belegz_datumcreate;
    }

    /**
     * Replaces the stored reference. Later changes to the passed Date object show through this
     * field, because no copy is taken.
     */
    public void setBelegz_datumcreate(Date belegz_datumcreate) {
        this.belegz_datumcreate = belegz_datumcreate;
    }

    public Date getBelegz_datumbuchung() {
        return belegz_datumbuchung;
    }

    public void setBelegz_datumbuchung(Date belegz_datumbuchung) {
        this.belegz_datumbuchung = belegz_datumbuchung;
    }

    public Date getBelegz_datumbeleg() {
        return belegz_datumbeleg;
    }

    public void setBelegz_datumbeleg(Date belegz_datumbeleg) {
        this.belegz_datumbeleg = belegz_datumbeleg;
    }

    public Date getBelegz_datumbeginn() {
        return belegz_datumbeginn;
    }

    public void setBelegz_datumbeginn(Date belegz_datumbeginn) {
        this.belegz_datumbeginn = belegz_datumbeginn;
    }

    public Date getBelegz_datumende() {
        return belegz_datumende;
    }

    public void setBelegz_datumende(Date belegz_datumende) {
        this.belegz_datumende = belegz_datumende;
    }

    /**
     * Returns the double exactly as optDouble produced it. No rounding is applied anywhere in this
     * class.
     */
    public double getBelegz_deckbeitraggesamt() {
        return belegz_deckbeitraggesamt;
    }

    public void setBelegz_deckbeitraggesamt(double belegz_deckbeitraggesamt) {
        this.belegz_deckbeitraggesamt = belegz_deckbeitraggesamt;
    }

    public String getBelegz_ean() {
        return belegz_ean;
    }

    public void setBelegz_ean(String belegz_ean) {
        this.belegz_ean = belegz_ean;
    }

    public double getBelegz_ekgeseinzel() {
        return belegz_ekgeseinzel;
    }

    public void setBelegz_ekgeseinzel(double belegz_ekgeseinzel) {
        this.belegz_ekgeseinzel = belegz_ekgeseinzel;
    }

    public double getBelegz_ekgesmg() {
        return belegz_ekgesmg;
    }

    public void setBelegz_ekgesmg(double belegz_ekgesmg) {
        this.belegz_ekgesmg = belegz_ekgesmg;
    }

    public double getBelegz_eklohneinzel() {
        return belegz_eklohneinzel;
    }

    public void setBelegz_eklohneinzel(double belegz_eklohneinzel) {
        this.belegz_eklohneinzel = belegz_eklohneinzel;
    }

    public double getBelegz_eklohnmg() {
        return belegz_eklohnmg;
    }

    public void setBelegz_eklohnmg(double belegz_eklohnmg) {
        this.belegz_eklohnmg = belegz_eklohnmg;
    }

    public double getBelegz_eklohnprohcalc() {
        return belegz_eklohnprohcalc;
    }

    public void setBelegz_eklohnprohcalc(double belegz_eklohnprohcalc) {
        this.belegz_eklohnprohcalc = belegz_eklohnprohcalc;
    }

    public double getBelegz_ekmateinzel() {
        return belegz_ekmateinzel;
    }

    public void setBelegz_ekmateinzel(double belegz_ekmateinzel) {
        this.belegz_ekmateinzel = belegz_ekmateinzel;
    }

    public double getBelegz_ekmatmg() {
        return belegz_ekmatmg;
    }

    public void setBelegz_ekmatmg(double belegz_ekmatmg) {
        this.belegz_ekmatmg = belegz_ekmatmg;
    }

    /**
     * Returns text that is never null right after construction, though it may be the empty string.
     */
    public String getBelegz_einheit() {
        return belegz_einheit;
    }

    public void setBelegz_einheit(String belegz_einheit) {
        this.belegz_einheit = belegz_einheit;
    }

    public double getBelegz_erschwernis() {
        return belegz_erschwernis;
    }

    public void setBelegz_erschwernis(double belegz_erschwernis) {
        this.belegz_erschwernis = belegz_erschwernis;
    }

    public double getBelegz_fahrzeit() {
        return belegz_fahrzeit;
    }

    public void setBelegz_fahrzeit(double belegz_fahrzeit) {
        this.belegz_fahrzeit = belegz_fahrzeit;
    }

    public String getBelegz_fahrzeug() {
        return belegz_fahrzeug;
    }

    public void setBelegz_fahrzeug(String belegz_fahrzeug) {
        this.belegz_fahrzeug = belegz_fahrzeug;
    }

    public String getBelegz_farbe() {
        return belegz_farbe;
    }

    public void setBelegz_farbe(String belegz_farbe) {
        this.belegz_farbe = belegz_farbe;
    }

    public String getBelegz_filiale() {
        return belegz_filiale;
    }

    public void setBelegz_filiale(String belegz_filiale) {
        this.belegz_filiale = belegz_filiale;
    }

    public double getBelegz_flaeche() {
        return belegz_flaeche;
    }

    public void setBelegz_flaeche(double belegz_flaeche) {
        this.belegz_flaeche = belegz_flaeche;
    }

    public String getBelegz_fortlfnr() {
        return belegz_fortlfnr;
    }

    public void setBelegz_fortlfnr(String belegz_fortlfnr) {
        this.belegz_fortlfnr = belegz_fortlfnr;
    }

    public String getBelegz_fpbestellung() {
        return belegz_fpbestellung;
    }

    public void setBelegz_fpbestellung(String belegz_fpbestellung) {
        this.belegz_fpbestellung = belegz_fpbestellung;
    }

    public double getBelegz_geliefertemg() {
        return belegz_geliefertemg;
    }

    public void setBelegz_geliefertemg(double belegz_geliefertemg) {
        this.belegz_geliefertemg = belegz_geliefertemg;
    }

    public String getBelegz_gewandeltin() {
        return belegz_gewandeltin;
    }

    public void setBelegz_gewandeltin(String belegz_gewandeltin) {
        this.belegz_gewandeltin = belegz_gewandeltin;
    }

    public String getBelegz_gewandeltinjahr() {
        return belegz_gewandeltinjahr;
    }

    public void setBelegz_gewandeltinjahr(String belegz_gewandeltinjahr) {
        this.belegz_gewandeltinjahr = belegz_gewandeltinjahr;
    }

    public String getBelegz_gewandeltvon() {
        return belegz_gewandeltvon;
    }

    public void setBelegz_gewandeltvon(String belegz_gewandeltvon) {
        this.belegz_gewandeltvon = belegz_gewandeltvon;
    }

    public String getBelegz_gewandeltvonjahr() {
        return belegz_gewandeltvonjahr;
    }

    public void setBelegz_gewandeltvonjahr(String belegz_gewandeltvonjahr) {
        this.belegz_gewandeltvonjahr = belegz_gewandeltvonjahr;
    }

    public double getBelegz_gewicht() {
        return belegz_gewicht;
    }

    public void setBelegz_gewicht(double belegz_gewicht) {
        this.belegz_gewicht = belegz_gewicht;
    }

    public String getBelegz_grosshaendler() {
        return belegz_grosshaendler;
    }

    public void setBelegz_grosshaendler(String belegz_grosshaendler) {
        this.belegz_grosshaendler = belegz_grosshaendler;
    }

    public String getBelegz_gueteklasse() {
        return belegz_gueteklasse;
    }

    public void setBelegz_gueteklasse(String belegz_gueteklasse) {
        this.belegz_gueteklasse = belegz_gueteklasse;
    }

    public String getBelegz_hersteller() {
        return belegz_hersteller;
    }

    public void setBelegz_hersteller(String belegz_hersteller) {
        this.belegz_hersteller = belegz_hersteller;
    }

    public String getBelegz_herstellernr() {
        return belegz_herstellernr;
    }

    public void setBelegz_herstellernr(String belegz_herstellernr) {
        this.belegz_herstellernr = belegz_herstellernr;
    }

    public String getBelegz_hg() {
        return belegz_hg;
    }

    public void setBelegz_hg(String belegz_hg) {
        this.belegz_hg = belegz_hg;
    }

    public double getBelegz_hoehe() {
        return belegz_hoehe;
    }

    public void setBelegz_hoehe(double belegz_hoehe) {
        this.belegz_hoehe = belegz_hoehe;
    }

    public String getBelegz_jahrartikel() {
        return belegz_jahrartikel;
    }

    public void setBelegz_jahrartikel(String belegz_jahrartikel) {
        this.belegz_jahrartikel = belegz_jahrartikel;
    }

    public String getBelegz_kennungmatlohn() {
        return belegz_kennungmatlohn;
    }

    public void setBelegz_kennungmatlohn(String belegz_kennungmatlohn) {
        this.belegz_kennungmatlohn = belegz_kennungmatlohn;
    }

    public String getBelegz_kennungtext() {
        return belegz_kennungtext;
    }

    public void setBelegz_kennungtext(String belegz_kennungtext) {
        this.belegz_kennungtext = belegz_kennungtext;
    }

    public String getBelegz_kennungkm() {
        return belegz_kennungkm;
    }

    public void setBelegz_kennungkm(String belegz_kennungkm) {
        this.belegz_kennungkm = belegz_kennungkm;
    }

    public double getBelegz_kilometer() {
        return belegz_kilometer;
    }

    public void setBelegz_kilometer(double belegz_kilometer) {
        this.belegz_kilometer = belegz_kilometer;
    }

    public String getBelegz_kleinauftragsnr() {
        return belegz_kleinauftragsnr;
    }

    public void setBelegz_kleinauftragsnr(String belegz_kleinauftragsnr) {
        this.belegz_kleinauftragsnr = belegz_kleinauftragsnr;
    }

    public String getBelegz_kostenstelle() {
        return belegz_kostenstelle;
    }

    public void setBelegz_kostenstelle(String belegz_kostenstelle) {
        this.belegz_kostenstelle = belegz_kostenstelle;
    }

    public double getBelegz_kupfergewicht() {
        return belegz_kupfergewicht;
    }

    public void setBelegz_kupfergewicht(double belegz_kupfergewicht) {
        this.belegz_kupfergewicht = belegz_kupfergewicht;
    }

    public double getBelegz_laenge() {
        return belegz_laenge;
    }

    public void setBelegz_laenge(double belegz_laenge) {
        this.belegz_laenge = belegz_laenge;
    }

    public String getBelegz_lagernr() {
        return belegz_lagernr;
    }

    public void setBelegz_lagernr(String belegz_lagernr) {
        this.belegz_lagernr = belegz_lagernr;
    }

    public String getBelegz_lagerort() {
        return belegz_lagerort;
    }

    public void setBelegz_lagerort(String belegz_lagerort) {
        this.belegz_lagerort = belegz_lagerort;
    }

    public String getBelegz_lagerstamm() {
        return belegz_lagerstamm;
    }

    public void setBelegz_lagerstamm(String belegz_lagerstamm) {
        this.belegz_lagerstamm = belegz_lagerstamm;
    }

    public String getBelegz_lbhtnr() {
        return belegz_lbhtnr;
    }

    public void setBelegz_lbhtnr(String belegz_lbhtnr) {
        this.belegz_lbhtnr = belegz_lbhtnr;
    }

    public String getBelegz_lbhtnrcalc() {
        return belegz_lbhtnrcalc;
    }

    public void setBelegz_lbhtnrcalc(String belegz_lbhtnrcalc) {
        this.belegz_lbhtnrcalc = belegz_lbhtnrcalc;
    }

    /**
     * May return null. This Date getter sits beside getBelegz_liefertermin, which returns the
     * related text.
     */
    public Date getBelegz_lieferdatum() {
        return belegz_lieferdatum;
    }

    /**
     * Stores any Date or null. The constructor passes null when the key lieferdatum is unusable.
     */
    public void setBelegz_lieferdatum(Date belegz_lieferdatum) {
        this.belegz_lieferdatum = belegz_lieferdatum;
    }

    /**
     * Returns raw text. It is never parsed as a date inside this class.
     */
    public String getBelegz_liefertermin() {
        return belegz_liefertermin;
    }

    public void setBelegz_liefertermin(String belegz_liefertermin) {
        this.belegz_liefertermin = belegz_liefertermin;
    }

    public double getBelegz_listenpreis() {
        return belegz_listenpreis;
    }

    public void setBelegz_listenpreis(double belegz_listenpreis) {
        this.belegz_listenpreis = belegz_listenpreis;
    }

    public String getBelegz_lohngruppe() {
        return belegz_lohngruppe;
    }

    public void setBelegz_lohngruppe(String belegz_lohngruppe) {
        this.belegz_lohngruppe = belegz_lohngruppe;
    }

    public double getBelegz_lohnmenge() {
        return belegz_lohnmenge;
    }

    public void setBelegz_lohnmenge(double belegz_lohnmenge) {
        this.belegz_lohnmenge = belegz_lohnmenge;
    }

    public String getBelegz_luecke() {
        return belegz_luecke;
    }

    public void setBelegz_luecke(String belegz_luecke) {
        this.belegz_luecke = belegz_luecke;
    }

    public String getBelegz_maschine() {
        return belegz_maschine;
    }

    public void setBelegz_maschine(String belegz_maschine) {
        this.belegz_maschine = belegz_maschine;
    }

    public String getBelegz_matchcode() {
        return belegz_matchcode;
    }

    public void setBelegz_matchcode(String belegz_matchcode) {
        this.belegz_matchcode = belegz_matchcode;
    }

    public String getBelegz_matgruppe() {
        return belegz_matgruppe;
    }

    public void setBelegz_matgruppe(String belegz_matgruppe) {
        this.belegz_matgruppe = belegz_matgruppe;
    }

    public double getBelegz_menge() {
        return belegz_menge;
    }

    public void setBelegz_menge(double belegz_menge) {
        this.belegz_menge = belegz_menge;
    }

    public double getBelegz_mengeaufmass() {
        return belegz_mengeaufmass;
    }

    public void setBelegz_mengeaufmass(double belegz_mengeaufmass) {
        this.belegz_mengeaufmass = belegz_mengeaufmass;
    }

    public double getBelegz_mengebestellung() {
        return belegz_mengebestellung;
    }

    public void setBelegz_mengebestellung(double belegz_mengebestellung) {
        this.belegz_mengebestellung = belegz_mengebestellung;
    }

    public double getBelegz_mengebestellt() {
        return belegz_mengebestellt;
    }

    public void setBelegz_mengebestellt(double belegz_mengebestellt) {
        this.belegz_mengebestellt = belegz_mengebestellt;
    }

    public double getBelegz_mengeoffert() {
        return belegz_mengeoffert;
    }

    public void setBelegz_mengeoffert(double belegz_mengeoffert) {
        this.belegz_mengeoffert = belegz_mengeoffert;
    }

    public double getBelegz_mengesoll() {
        return belegz_mengesoll;
    }

    public void setBelegz_mengesoll(double belegz_mengesoll) {
        this.belegz_mengesoll = belegz_mengesoll;
    }

    public double getBelegz_mengeteilgewandelt() {
        return belegz_mengeteilgewandelt;
    }

    public void setBelegz_mengeteilgewandelt(double belegz_mengeteilgewandelt) {
        this.belegz_mengeteilgewandelt = belegz_mengeteilgewandelt;
    }

    public double getBelegz_mengeteilverrechnet() {
        return belegz_mengeteilverrechnet;
    }

    public void setBelegz_mengeteilverrechnet(double belegz_mengeteilverrechnet) {
        this.belegz_mengeteilverrechnet = belegz_mengeteilverrechnet;
    }

    public double getBelegz_minuteneinzel() {
        return belegz_minuteneinzel;
    }

    public void setBelegz_minuteneinzel(double belegz_minuteneinzel) {
        this.belegz_minuteneinzel = belegz_minuteneinzel;
    }

    public double getBelegz_minutenges() {
        return belegz_minutenges;
    }

    public void setBelegz_minutenges(double belegz_minutenges) {
        this.belegz_minutenges = belegz_minutenges;
    }

    public String getBelegz_mitarbeiter() {
        return belegz_mitarbeiter;
    }

    public void setBelegz_mitarbeiter(String belegz_mitarbeiter) {
        this.belegz_mitarbeiter = belegz_mitarbeiter;
    }

    public String getBelegz_notiz() {
        return belegz_notiz;
    }

    public void setBelegz_notiz(String belegz_notiz) {
        this.belegz_notiz = belegz_notiz;
    }

    /**
     * Returns a double even for what looks like a number field, so callers needing an int must
     * convert it, for example with a cast that cuts 4.7 to 4.
     */
    public double getBelegz_nrintern() {
        return belegz_nrintern;
    }

    public void setBelegz_nrintern(double belegz_nrintern) {
        this.belegz_nrintern = belegz_nrintern;
    }

    public String getBelegz_nummer() {
        return belegz_nummer;
    }

    public void setBelegz_nummer(String belegz_nummer) {
        this.belegz_nummer = belegz_nummer;
    }

    public String getBelegz_og() {
        return belegz_og;
    }

    public void setBelegz_og(String belegz_og) {
        this.belegz_og = belegz_og;
    }

    public double getBelegz_offbestmenge() {
        return belegz_offbestmenge;
    }

    public void setBelegz_offbestmenge(double belegz_offbestmenge) {
        this.belegz_offbestmenge = belegz_offbestmenge;
    }

    public double getBelegz_offertmg() {
        return belegz_offertmg;
    }

    public void setBelegz_offertmg(double belegz_offertmg) {
        this.belegz_offertmg = belegz_offertmg;
    }

    /**
     * Returns an int whose fraction was already dropped on construction, so a source value of 3.6
     * reads back as 3.
     */
    public int getBelegz_position() {
        return belegz_position;
    }

    /**
     * Plain assignment. Nothing keeps positions unique across instances.
     */
    public void setBelegz_position(int belegz_position) {
        this.belegz_position = belegz_position;
    }

    public String getBelegz_productkey() {
        return belegz_productkey;
    }

    public void setBelegz_productkey(String belegz_productkey) {
        this.belegz_productkey = belegz_productkey;
    }

    public double getBelegz_produktionszeit() {
        return belegz_produktionszeit;
    }

    public void setBelegz_produktionszeit(double belegz_produktionszeit) {
        this.belegz_produktionszeit = belegz_produktionszeit;
    }

    public String getBelegz_projektnr() {
        return belegz_projektnr;
    }

    public void setBelegz_projektnr(String belegz_projektnr) {
        this.belegz_projektnr = belegz_projektnr;
    }

    public double getBelegz_prozentaufmass() {
        return belegz_prozentaufmass;
    }

    public void setBelegz_prozentaufmass(double belegz_prozentaufmass) {
        this.belegz_prozentaufmass = belegz_prozentaufmass;
    }

    /**
     * Returns text, while getBelegz_prozentaufmass just above returns a double.
     */
    public String getBelegz_prozentauf() {
        return belegz_prozentauf;
    }

    public void setBelegz_prozentauf(String belegz_prozentauf) {
        this.belegz_prozentauf = belegz_prozentauf;
    }

    public String getBelegz_quelldatei() {
        return belegz_quelldatei;
    }

    public void setBelegz_quelldatei(String belegz_quelldatei) {
        this.belegz_quelldatei = belegz_quelldatei;
    }

    public String getBelegz_quellfirma() {
        return belegz_quellfirma;
    }

    public void setBelegz_quellfirma(String belegz_quellfirma) {
        this.belegz_quellfirma = belegz_quellfirma;
    }

    public String getBelegz_quelljahr() {
        return belegz_quelljahr;
    }

    public void setBelegz_quelljahr(String belegz_quelljahr) {
        this.belegz_quelljahr = belegz_quelljahr;
    }

    public double getBelegz_querschnitt() {
        return belegz_querschnitt;
    }

    public void setBelegz_querschnitt(double belegz_querschnitt) {
        this.belegz_querschnitt = belegz_querschnitt;
    }

    public double getBelegz_rabattlohn() {
        return belegz_rabattlohn;
    }

    public void setBelegz_rabattlohn(double belegz_rabattlohn) {
        this.belegz_rabattlohn = belegz_rabattlohn;
    }

    public double getBelegz_rabattmat() {
        return belegz_rabattmat;
    }

    public void setBelegz_rabattmat(double belegz_rabattmat) {
        this.belegz_rabattmat = belegz_rabattmat;
    }

    public String getBelegz_seitennr() {
        return belegz_seitennr;
    }

    public void setBelegz_seitennr(String belegz_seitennr) {
        this.belegz_seitennr = belegz_seitennr;
    }

    public String getBelegz_seriennummer() {
        return belegz_seriennummer;
    }

    public void setBelegz_seriennummer(String belegz_seriennummer) {
        this.belegz_seriennummer = belegz_seriennummer;
    }

    public String getBelegz_seriennummern() {
        return belegz_seriennummern;
    }

    public void setBelegz_seriennummern(String belegz_seriennummern) {
        this.belegz_seriennummern = belegz_seriennummern;
    }

    /**
     * Returns the double from key setnr. It is 0.0 when absent and NaN when the value was not
     * numeric.
     */
    public double getBelegz_setnr() {
        return belegz_setnr;
    }

    public void setBelegz_setnr(double belegz_setnr) {
        this.belegz_setnr = belegz_setnr;
    }

    /**
     * Returns the double from key speicherzeiger without conversion.
     */
    public double getBelegz_speicherzeiger() {
        return belegz_speicherzeiger;
    }

    public void setBelegz_speicherzeiger(double belegz_speicherzeiger) {
        this.belegz_speicherzeiger = belegz_speicherzeiger;
    }

    public String getBelegz_steuercode() {
        return belegz_steuercode;
    }

    public void setBelegz_steuercode(String belegz_steuercode) {
        this.belegz_steuercode = belegz_steuercode;
    }

    public String getBelegz_suchkuerzel() {
        return belegz_suchkuerzel;
    }

    public void setBelegz_suchkuerzel(String belegz_suchkuerzel) {
        this.belegz_suchkuerzel = belegz_suchkuerzel;
    }

    /**
     * The setter for this field is called in a different order in the constructor than its
     * declaration, which has no effect on the values.
     */
    public double getBelegz_tatsauflohn() {
        return belegz_tatsauflohn;
    }

    public void setBelegz_tatsauflohn(double belegz_tatsauflohn) {
        this.belegz_tatsauflohn = belegz_tatsauflohn;
    }

    public double getBelegz_tatsaufmat() {
        return belegz_tatsaufmat;
    }

    public void setBelegz_tatsaufmat(double belegz_tatsaufmat) {
        this.belegz_tatsaufmat = belegz_tatsaufmat;
    }

    public double getBelegz_tatsaufges() {
        return belegz_tatsaufges;
    }

    public void setBelegz_tatsaufges(double belegz_tatsaufges) {
        this.belegz_tatsaufges = belegz_tatsaufges;
    }

    public double getBelegz_tatsvklohneinzel() {
        return belegz_tatsvklohneinzel;
    }

    public void setBelegz_tatsvklohneinzel(double belegz_tatsvklohneinzel) {
        this.belegz_tatsvklohneinzel = belegz_tatsvklohneinzel;
    }

    public double getBelegz_tatsvklohnmg() {
        return belegz_tatsvklohnmg;
    }

    public void setBelegz_tatsvklohnmg(double belegz_tatsvklohnmg) {
        this.belegz_tatsvklohnmg = belegz_tatsvklohnmg;
    }

    public double getBelegz_tatsvkmateinzel() {
        return belegz_tatsvkmateinzel;
    }

    public void setBelegz_tatsvkmateinzel(double belegz_tatsvkmateinzel) {
        this.belegz_tatsvkmateinzel = belegz_tatsvkmateinzel;
    }

    public double getBelegz_tatsvkmatmg() {
        return belegz_tatsvkmatmg;
    }

    public void setBelegz_tatsvkmatmg(double belegz_tatsvkmatmg) {
        this.belegz_tatsvkmatmg = belegz_tatsvkmatmg;
    }

    public double getBelegz_tatsvkgeseinzel() {
        return belegz_tatsvkgeseinzel;
    }

    public void setBelegz_tatsvkgeseinzel(double belegz_tatsvkgeseinzel) {
        this.belegz_tatsvkgeseinzel = belegz_tatsvkgeseinzel;
    }

    public double getBelegz_tatsvkgesmg() {
        return belegz_tatsvkgesmg;
    }

    public void setBelegz_tatsvkgesmg(double belegz_tatsvkgesmg) {
        this.belegz_tatsvkgesmg = belegz_tatsvkgesmg;
    }

    /**
     * Returns the text of key text. It is the empty string, not null, when the key was missing.
     */
    public String getBelegz_text() {
        return belegz_text;
    }

    public void setBelegz_text(String belegz_text) {
        this.belegz_text = belegz_text;
    }

    public String getBelegz_textlautlbht() {
        return belegz_textlautlbht;
    }

    public void setBelegz_textlautlbht(String belegz_textlautlbht) {
        this.belegz_textlautlbht = belegz_textlautlbht;
    }

    public String getBelegz_textposcalc() {
        return belegz_textposcalc;
    }

    public void setBelegz_textposcalc(String belegz_textposcalc) {
        this.belegz_textposcalc = belegz_textposcalc;
    }

    /**
     * Returns the text form of key type. A numeric source value comes back as digits in a String.
     */
    public String getBelegz_type() {
        return belegz_type;
    }

    public void setBelegz_type(String belegz_type) {
        this.belegz_type = belegz_type;
    }

    public String getBelegz_untervariante() {
        return belegz_untervariante;
    }

    public void setBelegz_untervariante(String belegz_untervariante) {
        this.belegz_untervariante = belegz_untervariante;
    }

    public String getBelegz_variante() {
        return belegz_variante;
    }

    public void setBelegz_variante(String belegz_variante) {
        this.belegz_variante = belegz_variante;
    }

    public double getBelegz_vkgeseinzel() {
        return belegz_vkgeseinzel;
    }

    public void setBelegz_vkgeseinzel(double belegz_vkgeseinzel) {
        this.belegz_vkgeseinzel = belegz_vkgeseinzel;
    }

    public double getBelegz_vkgesmg() {
        return belegz_vkgesmg;
    }

    public void setBelegz_vkgesmg(double belegz_vkgesmg) {
        this.belegz_vkgesmg = belegz_vkgesmg;
    }

    public double getBelegz_vklohneinzel() {
        return belegz_vklohneinzel;
    }

    public void setBelegz_vklohneinzel(double belegz_vklohneinzel) {
        this.belegz_vklohneinzel = belegz_vklohneinzel;
    }

    public double getBelegz_vklohnprohcalc() {
        return belegz_vklohnprohcalc;
    }

    public void setBelegz_vklohnprohcalc(double belegz_vklohnprohcalc) {
        this.belegz_vklohnprohcalc = belegz_vklohnprohcalc;
    }

    public double getBelegz_vkmateinzel() {
        return belegz_vkmateinzel;
    }

    public void setBelegz_vkmateinzel(double belegz_vkmateinzel) {
        this.belegz_vkmateinzel = belegz_vkmateinzel;
    }

    public double getBelegz_volumen() {
        return belegz_volumen;
    }

    public void setBelegz_volumen(double belegz_volumen) {
        this.belegz_volumen = belegz_volumen;
    }

    public String getBelegz_vorbemerkungtype() {
        return belegz_vorbemerkungtype;
    }

    public void setBelegz_vorbemerkungtype(String belegz_vorbemerkungtype) {
        this.belegz_vorbemerkungtype = belegz_vorbemerkungtype;
    }

    public String getBelegz_vortext() {
        return belegz_vortext;
    }

    public void setBelegz_vortext(String belegz_vortext) {
        this.belegz_vortext = belegz_vortext;
    }

    public String getBelegz_warengruppe() {
        return belegz_warengruppe;
    }

    public void setBelegz_warengruppe(String belegz_warengruppe) {
        this.belegz_warengruppe = belegz_warengruppe;
    }

    /**
     * Returns text. Sorting by it compares characters, so the text 10 comes before the text 9.
     */
    public String getBelegz_zeilennr() {
        return belegz_zeilennr;
    }

    public void setBelegz_zeilennr(String belegz_zeilennr) {
        this.belegz_zeilennr = belegz_zeilennr;
    }

    public double getBelegz_zielpreislohn() {
        return belegz_zielpreislohn;
    }

    public void setBelegz_zielpreislohn(double belegz_zielpreislohn) {
        this.belegz_zielpreislohn = belegz_zielpreislohn;
    }

    public double getBelegz_zielpreismat() {
        return belegz_zielpreismat;
    }

    public void setBelegz_zielpreismat(double belegz_zielpreismat) {
        this.belegz_zielpreismat = belegz_zielpreismat;
    }

    public String getBelegz_zweck() {
        return belegz_zweck;
    }

    public void setBelegz_zweck(String belegz_zweck) {
        this.belegz_zweck = belegz_zweck;
    }

    /**
     * Returns the text of key page90block, or the empty string when that key was missing or JSON
     * null.
     */
    public String getBelegz_page90block() {
        return belegz_page90block;
    }

    /**
     * Accepts null. After such a call, the rule that String fields are non-null no longer holds
     * for this field.
     */
    public void setBelegz_page90block(String belegz_page90block) {
        this.belegz_page90block = belegz_page90block;
    }

    /**
     * Parses text laid out as four-digit year, month and day, the letter T, hours, minutes and
     * seconds, then a numeric zone offset such as +0100. The instant comes from that offset;
     * nothing here forces UTC. For example, the time part 10:15:00+0200 denotes 08:15:00 UTC. Text
     * with fractional seconds fails, trailing characters after the offset are ignored, and any
     * failure returns null.
     */
    public static Date fromRFC3339UTC(String str) {
        Date date = new Date();
        // A new format is built on each call, so concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe. The format is lenient by default, so an
        // out-of-range value such as hour 25 rolls into the next day instead of failing.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            // DateFormat.parse starts at the first character and throws ParseException if the text
            // cannot be read from there. An empty or non-date string therefore lands in the catch
            // block.
            date = df.parse(str);
        } catch (ParseException e) {
            // The failure is only printed to standard error. The caller learns of it solely
            // through the null return value.
            e.printStackTrace();
            // Null signals a failed parse. The constructor stores this null directly into the
            // matching Date field.
            date = null;
        }
        // Returns either the parsed instant or null after a failed parse.
        return date;
    }
}
