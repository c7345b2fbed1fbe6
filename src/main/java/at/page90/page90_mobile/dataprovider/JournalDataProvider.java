/*
 * Builds one flat record from a single JSON object. The constructor reads each key once and
 * converts it by the type of the field it fills: optInt for ints, optDouble for doubles, optString
 * for text, fromISO8601UTC for dates, and an optInt(key, 0) == 1 test for the boolean flags. After
 * construction the object is only a holder. The getters and setters read and write the fields
 * directly, and no value is recomputed or cross-checked against another, so totals and their parts
 * stay exactly as the JSON sent them. Apart from building the object first, callers need no
 * particular call order. The only state is each instance's own fields; the static date parser
 * keeps nothing between calls.
 */
package at.page90.page90_mobile.dataprovider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * A mutable holder whose fields are all filled by the constructor. Each String field is non-null
 * right after construction, while each Date field can be null. Because the constructor assigns
 * through the public, non-final setters, a subclass that overrides a setter has that override run
 * during construction, before the subclass's own field initializers have run.
 */
public class JournalDataProvider {



    /**
     * Falls back to 0, which is also a value the JSON could send, so a record whose id is really 0
     * cannot be told apart from one whose id key is missing or null.
     */
    private int list_id;
    /**
     * Holds the JSON value as text; a JSON number such as 42 arrives as the string "42", because
     * optString converts non-string values to their text form.
     */
    private String list_kennung;
    private String list_header;
    private String list_satzartj;
    /**
     * These id ints come from optInt, which coerces rather than rejects: 12.9 is cut to 12, the
     * string "15" becomes 15, and a non-numeric string such as "abc" becomes 0.
     */
    private int list_idkunde;
    private int list_idneu;
    private int list_idaenderung;
    private int list_idsollausfuehrer;
    /**
     * The user-name style text fields are plain strings with the empty string as their fallback;
     * nothing links them to the int ids above.
     */
    private String list_benutzerneubeleg;
    private String list_benutzeraenderungbeleg;
    /**
     * Null when the key is missing, the JSON value is null, or the text does not fit the pattern
     * fromISO8601UTC expects, so callers must null-check before formatting or comparing.
     */
    private Date list_datumneubeleg;
    /**
     * Filled independently of the previous Date field, so either one can be null while the other
     * is set.
     */
    private Date list_datumaenderungbeleg;
    private String list_adrstamm;
    private String list_ansprechpartner;
    private String list_ausfuehrer;
    /**
     * Kept as text even when the JSON sends a number, so comparisons against it must be string
     * comparisons.
     */
    private String list_blockj;
    private String list_belegnr;
    /**
     * Another nullable Date parsed with the same single pattern; a value that carries fractional
     * seconds ends up null here.
     */
    private Date list_belegdatum;
    private String list_branche;
    /**
     * Nullable like the other Date fields; the constructor reads it from the key datum2.
     */
    private Date list_datum2;
    /**
     * The double fields are 0 only for a missing or null key; a present but non-numeric value such
     * as "n/a" leaves NaN, because optDouble's own fallback is NaN and the isNull guard does not
     * catch that case.
     */
    private double list_dbges;
    private double list_dblohn;
    private double list_dbmat;
    private String list_drucker;
    /**
     * Stored as sent, not derived from other fields, so any relation between the eklohnges,
     * ekmatges and ekges values is whatever the JSON supplied.
     */
    private double list_eklohnges;
    private double list_ekmatges;
    private double list_ekges;
    /**
     * Stored as raw text with no format check; an empty string means the key was missing or null.
     */
    private String list_email;
    private String list_erloeskonto;
    private String list_erwzahlbed;
    private String list_erwzahlbedtext;
    /**
     * A double like the other amounts, so it can hold NaN when the JSON sends a non-numeric value.
     */
    private double list_euro;
    /**
     * Read with optDouble, so a numeric string such as "12.5" also becomes 12.5.
     */
    private double list_fahrtkm;
    /**
     * Text rather than a number, although it sits among numeric fields; a JSON 7.5 is kept as its
     * text form.
     */
    private String list_fahrtkosten;
    private String list_fahrzeug;
    private String list_fixnr;
    private String list_farbezahlung;
    /**
     * feld0 to feld7 are eight separate string slots, each read from the JSON key of the same
     * name.
     */
    private String list_feld0;
    private String list_feld1;
    private String list_feld2;
    private String list_feld3;
    private String list_feld4;
    private String list_feld5;
    private String list_feld6;
    private String list_feld7;
    private String list_firma;
    private String list_formular;
    private String list_freiertext;
    private String list_geschlecht;
    private String list_gruppeadr;
    private String list_hinweis;
    private String list_ingewandelt;
    private String list_interesse;
    /**
     * Text, not an int, so a JSON number is stored as its text form and must be parsed by the
     * caller before any arithmetic.
     */
    private String list_jahr;
    /**
     * jaufges, jauflohn and jaufmat are three independent doubles taken from their own keys; none
     * is computed from the others.
     */
    private double list_jaufges;
    private double list_jauflohn;
    private double list_jaufmat;
    /**
     * These four jcheckchar values are text copied as sent, unlike the jcheck booleans below, so a
     * JSON 1 here becomes the string "1" and is not turned into true.
     */
    private String list_jcheckchargeliefert;
    private String list_jcheckcharverrechnet;
    private String list_jcheckcharbezahlt;
    private String list_jcheckchargewandelt;
    /**
     * Each boolean flag comes from optInt(key, 0) == 1, so only a value that coerces to the int 1
     * sets it: 1, "1" and 1.5 (cut to 1) give true; 2, -1 and a JSON true (not a number) give
     * false.
     */
    private boolean list_jcheckabrechenbar;
    private boolean list_jcheckabgeschlossen;
    private boolean list_jcheckausland;
    private boolean list_jcheckblattschlussohnemwst;
    private boolean list_jcheckcalccopy;
    private boolean list_jcheckdebitor;
    private boolean list_jcheckdruckersperre;
    private boolean list_jcheckekungleich;
    private boolean list_jcheckerledigt;
    private boolean list_jcheckgebucht;
    private boolean list_jcheckgedruckt;
    private boolean list_jcheckgemahnt;
    private boolean list_jcheckgruppe;
    private boolean list_jcheckgutschrift;
    private boolean list_jcheckinclmwst;
    private boolean list_jcheckkreditor;
    private boolean list_jchecklbhtcalc;
    private boolean list_jchecklbhtdarstellung;
    private boolean list_jchecklohnmateinzeilig;
    /**
     * The constructor fills this flag from the JSON key jchecklohnmatgesspalt, without the final
     * e, so a payload has to use that spelling for the flag to become true.
     */
    private boolean list_jchecklohnmatgesspalte;
    private boolean list_jcheckmindermengezu;
    private boolean list_jcheckmitglied;
    private boolean list_jchecknachtext;
    /**
     * The constructor fills this flag from the JSON key jchecknichtmahne, so a payload that uses
     * the field's full spelling leaves it false.
     */
    private boolean list_jchecknichtmahnen;
    private boolean list_jcheckohneblattschluss;
    private boolean list_jcheckpara;
    private boolean list_jchecksenden;
    private boolean list_jcheckstriche;
    private boolean list_jcheckuidmeldung;
    private boolean list_jcheckvorabek;
    private boolean list_jcheckvornameeigzeile;
    private boolean list_jcheckzeitimport;
    /**
     * jentsorgung and jkupfergewicht are doubles with a 0 fallback, and NaN for non-numeric text.
     */
    private double list_jentsorgung;
    private double list_jkupfergewicht;
    /**
     * The only date among the j-prefixed values; it is nullable and goes through the same parser
     * as the other Date fields.
     */
    private Date list_jliefertermin;
    private String list_kassatype;
    private String list_kaufkraft;
    private String list_kontodebitor;
    private String list_kontokreditor;
    /**
     * Kept as one unsplit string; any separation into parts is up to the caller.
     */
    private String list_koordinaten;
    private String list_kundennr;
    private String list_kundenstamm;
    /**
     * The lief-prefixed text fields mirror the main address and contact strings but are read from
     * their own keys; nothing copies one set into the other when one set is empty.
     */
    private String list_liefkundennr;
    private String list_liefemail;
    private String list_liefmobiltelefon;
    private String list_liefname;
    private String list_liefname1;
    private String list_liefname2;
    private String list_liefort;
    private String list_liefplz;
    private String list_liefpostfach;
    private String list_liefstaat;
    private String list_liefstrasse;
    private String list_lieftelefon;
    private String list_liefvorname;
    private String list_liefzuhanden;
    /**
     * Text, not an int, so a JSON 2 is stored as "2".
     */
    private String list_mahnstufe;
    /**
     * mahndatum1, mahndatum2 and mahndatum3 are parsed independently, so any of them can be null
     * regardless of the others or of mahnstufe.
     */
    private Date list_mahndatum1;
    private Date list_mahndatum2;
    private Date list_mahndatum3;
    /**
     * Text rather than a number, although it sits among count-like values.
     */
    private String list_mahntage;
    /**
     * minutenges and minutensollges are doubles, so fractional minutes such as 30.5 are kept
     * rather than cut off.
     */
    private double list_minutenges;
    private double list_minutensollges;
    private String list_mobiltelefon;
    /**
     * mwst0 to mwst4 are five separate doubles taken straight from the JSON, with no relation
     * enforced to the vknetto or vkbtto values.
     */
    private double list_mwst0;
    private double list_mwst1;
    private double list_mwst2;
    private double list_mwst3;
    private double list_mwst4;
    /**
     * A double with a 0 fallback; the constructor does not check its range, so negative values
     * pass through unchanged.
     */
    private double list_nachlass;
    private String list_name;
    private String list_name1;
    private String list_name2;
    private String list_notiz;
    private String list_offertnr;
    private String list_ort;
    private String list_pfaddatei;
    private String list_plz;
    private String list_postfach;
    /**
     * The only int outside the id group, read with the same optInt coercion, so 2.7 is stored as
     * 2.
     */
    private int list_priority;
    private String list_preiskategorie;
    private String list_projektnr;
    /**
     * A plain double; nothing here treats it as a fraction or a percentage, so 2 and 0.02 are
     * stored as sent.
     */
    private double list_prozskonto;
    private String list_region;
    private String list_sachbearbeiter;
    private String list_seitemitblattschluss;
    private String list_seitemitstartkopf;
    /**
     * Held as a double, so a JSON 3 reads back as 3.0.
     */
    private double list_seitenzahl;
    /**
     * Text, so a numeric day count from the JSON arrives as its text form.
     */
    private String list_skontotage;
    private String list_sollausfuehrer;
    private String list_sprache;
    private String list_staat;
    private String list_strasse;
    /**
     * A single stored double, not a sum computed over any list in this object.
     */
    private double list_summeteilzahlung;
    /**
     * Read from the key tatsVKgesnetto with exactly that mixed case; JSON keys are case-sensitive,
     * so tatsvkgesnetto would not match.
     */
    private double list_tatsVKgesnetto;
    private String list_telefon;
    /**
     * Text, not a Date, so this value never goes through fromISO8601UTC and is kept exactly as
     * sent.
     */
    private String list_termin;
    private String list_ueblicherrabatt;
    private String list_uhrzeitkassa;
    private String list_uidk;
    private String list_uidv;
    private String list_untervariantej;
    private String list_variantej;
    /**
     * vkbtto0 to vkbtto4 are five independent doubles; each is read from its own key and none is
     * checked against vkbttoges.
     */
    private double list_vkbtto0;
    private double list_vkbtto1;
    private double list_vkbtto2;
    private double list_vkbtto3;
    private double list_vkbtto4;
    /**
     * Taken from the JSON as sent, not summed here, so it can differ from vkbtto0 plus vkbtto4 and
     * the slots between them if the source data disagrees.
     */
    private double list_vkbttoges;
    private double list_vkges;
    private double list_vklohn;
    private double list_vkmat;
    /**
     * vknetto0 to vknetto4 mirror the vkbtto slots, with the same 0 fallback and the same NaN case
     * for non-numeric text.
     */
    private double list_vknetto0;
    private double list_vknetto1;
    private double list_vknetto2;
    private double list_vknetto3;
    private double list_vknetto4;
    /**
     * Stored as sent rather than computed from vknetto0 to vknetto4.
     */
    private double list_vknettoges;
    /**
     * Another stand-alone double; nothing in the shown code relates it to the mwst fields.
     */
    private double list_vkohnemwst;
    private String list_vongewandelt;
    private String list_vorname;
    /**
     * waehrung, waehrungcode1 and waehrungcode2 are three unrelated strings; nothing checks them
     * against a currency list.
     */
    private String list_waehrung;
    private String list_waehrungcode1;
    private String list_waehrungcode2;

    // Missing or null JSON values fall back to "", 0 or null; check flags are true only for the value 1
    public JournalDataProvider(JSONObject item) {

        // A null item throws NullPointerException on this first isNull call, before any field is
        // set; for int keys the guard gives the same 0 that optInt would return anyway.
        this.setList_id(item.isNull("id") ? 0 : item.optInt("id"));
        // The isNull guard is what makes the fallback exactly "": with some org.json builds,
        // optString on a JSON null returns the four-letter text null instead.
        this.setList_kennung(item.isNull("kennung") ? "" : item.optString("kennung"));
        this.setList_header(item.isNull("header") ? "" : item.optString("header"));
        this.setList_satzartj(item.isNull("satzartj") ? "" : item.optString("satzartj"));
        // A value too large for an int wraps rather than failing, because optInt ends in
        // Number.intValue; for example 4294967297 is stored as 1.
        this.setList_idkunde(item.isNull("idkunde") ? 0 : item.optInt("idkunde"));
        this.setList_idneu(item.isNull("idneu") ? 0 : item.optInt("idneu"));
        this.setList_idaenderung(item.isNull("idaenderung") ? 0 : item.optInt("idaenderung"));
        this.setList_idsollausfuehrer(item.isNull("idsollausfuehrer") ? 0 : item.optInt("idsollausfuehrer"));
        this.setList_benutzerneubeleg(item.isNull("benutzerneubeleg") ? "" : item.optString("benutzerneubeleg"));
        this.setList_benutzeraenderungbeleg(item.isNull("benutzeraenderungbeleg") ? "" : item.optString("benutzeraenderungbeleg"));
        // Without the guard a missing key would pass text such as "" to the parser, which would
        // fail, print a stack trace and still give null; the guard reaches null without that
        // output.
        this.setList_datumneubeleg(item.isNull("datumneubeleg") ? null : fromISO8601UTC(item.optString("datumneubeleg")));
        this.setList_datumaenderungbeleg(item.isNull("datumaenderungbeleg") ? null : fromISO8601UTC(item.optString("datumaenderungbeleg")));
        this.setList_adrstamm(item.isNull("adrstamm") ? "" : item.optString("adrstamm"));
        this.setList_ansprechpartner(item.isNull("ansprechpartner") ? "" : item.optString("ansprechpartner"));
        this.setList_ausfuehrer(item.isNull("ausfuehrer") ? "" : item.optString("ausfuehrer"));
        this.setList_blockj(item.isNull("blockj") ? "" : item.optString("blockj"));
        this.setList_belegnr(item.isNull("belegnr") ? "" : item.optString("belegnr"));
        // A present but unparseable date string does reach the parser, prints a stack trace there
        // and leaves the field null.
        this.setList_belegdatum(item.isNull("belegdatum") ? null : fromISO8601UTC(item.optString("belegdatum")));
        this.setList_branche(item.isNull("branche") ? "" : item.optString("branche"));
        this.setList_datum2(item.isNull("datum2") ? null : fromISO8601UTC(item.optString("datum2")));
        // For doubles the guard matters: without it a missing key would give NaN, since optDouble
        // falls back to NaN, whereas here it becomes 0.
        this.setList_dbges(item.isNull("dbges") ? 0 : item.optDouble("dbges"));
        this.setList_dblohn(item.isNull("dblohn") ? 0 : item.optDouble("dblohn"));
        this.setList_dbmat(item.isNull("dbmat") ? 0 : item.optDouble("dbmat"));
        this.setList_drucker(item.isNull("drucker") ? "" : item.optString("drucker"));
        this.setList_eklohnges(item.isNull("eklohnges") ? 0 : item.optDouble("eklohnges"));
        this.setList_ekmatges(item.isNull("ekmatges") ? 0 : item.optDouble("ekmatges"));
        this.setList_ekges(item.isNull("ekges") ? 0 : item.optDouble("ekges"));
        this.setList_email(item.isNull("email") ? "" : item.optString("email"));
        this.setList_erloeskonto(item.isNull("erloeskonto") ? "" : item.optString("erloeskonto"));
        this.setList_erwzahlbed(item.isNull("erwzahlbed") ? "" : item.optString("erwzahlbed"));
        this.setList_erwzahlbedtext(item.isNull("erwzahlbedtext") ? "" : item.optString("erwzahlbedtext"));
        // A JSON string such as "19.90" is coerced to 19.9 by optDouble; only text that cannot be
        // read as a number gives NaN.
        this.setList_euro(item.isNull("euro") ? 0 : item.optDouble("euro"));
        this.setList_fahrtkm(item.isNull("fahrtkm") ? 0 : item.optDouble("fahrtkm"));
        this.setList_fahrtkosten(item.isNull("fahrtkosten") ? "" : item.optString("fahrtkosten"));
        this.setList_fahrzeug(item.isNull("fahrzeug") ? "" : item.optString("fahrzeug"));
        this.setList_fixnr(item.isNull("fixnr") ? "" : item.optString("fixnr"));
        this.setList_farbezahlung(item.isNull("farbezahlung") ? "" : item.optString("farbezahlung"));
        // Each feld slot reads its own key; a payload carrying only feld3 leaves the other seven
        // as "".
        this.setList_feld0(item.isNull("feld0") ? "" : item.optString("feld0"));
        this.setList_feld1(item.isNull("feld1") ? "" : item.optString("feld1"));
        this.setList_feld2(item.isNull("feld2") ? "" : item.optString("feld2"));
        this.setList_feld3(item.isNull("feld3") ? "" : item.optString("feld3"));
        this.setList_feld4(item.isNull("feld4") ? "" : item.optString("feld4"));
        this.setList_feld5(item.isNull("feld5") ? "" : item.optString("feld5"));
        this.setList_feld6(item.isNull("feld6") ? "" : item.optString("feld6"));
        this.setList_feld7(item.isNull("feld7") ? "" : item.optString("feld7"));
        this.setList_firma(item.isNull("firma") ? "" : item.optString("firma"));
        this.setList_formular(item.isNull("formular") ? "" : item.optString("formular"));
        this.setList_freiertext(item.isNull("freiertext") ? "" : item.optString("freiertext"));
        this.setList_geschlecht(item.isNull("geschlecht") ? "" : item.optString("geschlecht"));
        this.setList_gruppeadr(item.isNull("gruppeadr") ? "" : item.optString("gruppeadr"));
        this.setList_hinweis(item.isNull("hinweis") ? "" : item.optString("hinweis"));
        this.setList_ingewandelt(item.isNull("ingewandelt") ? "" : item.optString("ingewandelt"));
        this.setList_interesse(item.isNull("interesse") ? "" : item.optString("interesse"));
        // Read as text even though the key could hold a number, so the JSON 7 would be stored as
        // "7".
        this.setList_jahr(item.isNull("jahr") ? "" : item.optString("jahr"));
        // Same guard pattern as the other doubles: missing or null gives 0, non-numeric text gives
        // NaN.
        this.setList_jaufges(item.isNull("jaufges") ? 0 : item.optDouble("jaufges"));
        this.setList_jauflohn(item.isNull("jauflohn") ? 0 : item.optDouble("jauflohn"));
        this.setList_jaufmat(item.isNull("jaufmat") ? 0 : item.optDouble("jaufmat"));
        // These four use optString rather than the optInt == 1 test, so their values keep whatever
        // text the JSON sent, including "0".
        this.setList_jcheckchargeliefert(item.isNull("jcheckchargeliefert") ? "" : item.optString("jcheckchargeliefert"));
        this.setList_jcheckcharverrechnet(item.isNull("jcheckcharverrechnet") ? "" : item.optString("jcheckcharverrechnet"));
        this.setList_jcheckcharbezahlt(item.isNull("jcheckcharbezahlt") ? "" : item.optString("jcheckcharbezahlt"));
        this.setList_jcheckchargewandelt(item.isNull("jcheckchargewandelt") ? "" : item.optString("jcheckchargewandelt"));
        // No isNull guard is needed for the flags, because optInt(key, 0) already returns 0 for a
        // missing key or a JSON null, and 0 is not 1.
        this.setList_jcheckabrechenbar(item.optInt("jcheckabrechenbar", 0) == 1);
        this.setList_jcheckabgeschlossen(item.optInt("jcheckabgeschlossen", 0) == 1);
        // A JSON boolean true is not numeric, so optInt falls back to 0 and the flag stays false;
        // senders have to use 1.
        this.setList_jcheckausland(item.optInt("jcheckausland", 0) == 1);
        this.setList_jcheckblattschlussohnemwst(item.optInt("jcheckblattschlussohnemwst", 0) == 1);
        this.setList_jcheckcalccopy(item.optInt("jcheckcalccopy", 0) == 1);
        this.setList_jcheckdebitor(item.optInt("jcheckdebitor", 0) == 1);
        this.setList_jcheckdruckersperre(item.optInt("jcheckdruckersperre", 0) == 1);
        this.setList_jcheckekungleich(item.optInt("jcheckekungleich", 0) == 1);
        this.setList_jcheckerledigt(item.optInt("jcheckerledigt", 0) == 1);
        this.setList_jcheckgebucht(item.optInt("jcheckgebucht", 0) == 1);
        this.setList_jcheckgedruckt(item.optInt("jcheckgedruckt", 0) == 1);
        this.setList_jcheckgemahnt(item.optInt("jcheckgemahnt", 0) == 1);
        this.setList_jcheckgruppe(item.optInt("jcheckgruppe", 0) == 1);
        this.setList_jcheckgutschrift(item.optInt("jcheckgutschrift", 0) == 1);
        this.setList_jcheckinclmwst(item.optInt("jcheckinclmwst", 0) == 1);
        this.setList_jcheckkreditor(item.optInt("jcheckkreditor", 0) == 1);
        this.setList_jchecklbhtcalc(item.optInt("jchecklbhtcalc", 0) == 1);
        this.setList_jchecklbhtdarstellung(item.optInt("jchecklbhtdarstellung", 0) == 1);
        this.setList_jchecklohnmateinzeilig(item.optInt("jchecklohnmateinzeilig", 0) == 1);
        // The key is read as jchecklohnmatgesspalt; a JSON object that only has the key with the
        // trailing e leaves this flag false.
        this.setList_jchecklohnmatgesspalte(item.optInt("jchecklohnmatgesspalt", 0) == 1);
        this.setList_jcheckmindermengezu(item.optInt("jcheckmindermengezu", 0) == 1);
        this.setList_jcheckmitglied(item.optInt("jcheckmitglied", 0) == 1);
        this.setList_jchecknachtext(item.optInt("jchecknachtext", 0) == 1);
        // The key is read as jchecknichtmahne; a JSON object that only has jchecknichtmahnen
        // leaves this flag false.
        this.setList_jchecknichtmahnen(item.optInt("jchecknichtmahne", 0) == 1);
        this.setList_jcheckohneblattschluss(item.optInt("jcheckohneblattschluss", 0) == 1);
        this.setList_jcheckpara(item.optInt("jcheckpara", 0) == 1);
        this.setList_jchecksenden(item.optInt("jchecksenden", 0) == 1);
        this.setList_jcheckstriche(item.optInt("jcheckstriche", 0) == 1);
        this.setList_jcheckuidmeldung(item.optInt("jcheckuidmeldung", 0) == 1);
        this.setList_jcheckvorabek(item.optInt("jcheckvorabek", 0) == 1);
        this.setList_jcheckvornameeigzeile(item.optInt("jcheckvornameeigzeile", 0) == 1);
        // The last boolean read; the order of these reads does not matter, because each key is
        // looked up on its own and no setter depends on another field.
        this.setList_jcheckzeitimport(item.optInt("jcheckzeitimport", 0) == 1);
        // Back to the guarded optDouble pattern, so 0 for a missing or null key and NaN for
        // non-numeric text.
        this.setList_jentsorgung(item.isNull("jentsorgung") ? 0 : item.optDouble("jentsorgung"));
        this.setList_jkupfergewicht(item.isNull("jkupfergewicht") ? 0 : item.optDouble("jkupfergewicht"));
        // The only date among the j-prefixed keys; a value with fractional seconds or without a
        // zone offset leaves it null and prints a stack trace.
        this.setList_jliefertermin(item.isNull("jliefertermin") ? null : fromISO8601UTC(item.optString("jliefertermin")));
        this.setList_kassatype(item.isNull("kassatype") ? "" : item.optString("kassatype"));
        this.setList_kaufkraft(item.isNull("kaufkraft") ? "" : item.optString("kaufkraft"));
        // Copied as one string with no parsing, so a JSON array here would be kept as its JSON
        // text.
        this.setList_koordinaten(item.isNull("koordinaten") ? "" : item.optString("koordinaten"));
        this.setList_kontodebitor(item.isNull("kontodebitor") ? "" : item.optString("kontodebitor"));
        this.setList_kontokreditor(item.isNull("kontokreditor") ? "" : item.optString("kontokreditor"));
        this.setList_kundennr(item.isNull("kundennr") ? "" : item.optString("kundennr"));
        this.setList_kundenstamm(item.isNull("kundenstamm") ? "" : item.optString("kundenstamm"));
        this.setList_liefkundennr(item.isNull("liefkundennr") ? "" : item.optString("liefkundennr"));
        this.setList_liefemail(item.isNull("liefemail") ? "" : item.optString("liefemail"));
        this.setList_liefmobiltelefon(item.isNull("liefmobiltelefon") ? "" : item.optString("liefmobiltelefon"));
        this.setList_liefname(item.isNull("liefname") ? "" : item.optString("liefname"));
        this.setList_liefname1(item.isNull("liefname1") ? "" : item.optString("liefname1"));
        this.setList_liefname2(item.isNull("liefname2") ? "" : item.optString("liefname2"));
        this.setList_liefort(item.isNull("liefort") ? "" : item.optString("liefort"));
        this.setList_liefplz(item.isNull("liefplz") ? "" : item.optString("liefplz"));
        this.setList_liefpostfach(item.isNull("liefpostfach") ? "" : item.optString("liefpostfach"));
        this.setList_liefstaat(item.isNull("liefstaat") ? "" : item.optString("liefstaat"));
        this.setList_liefstrasse(item.isNull("liefstrasse") ? "" : item.optString("liefstrasse"));
        this.setList_lieftelefon(item.isNull("lieftelefon") ? "" : item.optString("lieftelefon"));
        this.setList_liefvorname(item.isNull("liefvorname") ? "" : item.optString("liefvorname"));
        this.setList_liefzuhanden(item.isNull("liefzuhanden") ? "" : item.optString("liefzuhanden"));
        this.setList_mahnstufe(item.isNull("mahnstufe") ? "" : item.optString("mahnstufe"));
        // Each of the three reminder dates makes its own parser call, so a bad value in one prints
        // one stack trace and leaves only that field null.
        this.setList_mahndatum1(item.isNull("mahndatum1") ? null : fromISO8601UTC(item.optString("mahndatum1")));
        this.setList_mahndatum2(item.isNull("mahndatum2") ? null : fromISO8601UTC(item.optString("mahndatum2")));
        this.setList_mahndatum3(item.isNull("mahndatum3") ? null : fromISO8601UTC(item.optString("mahndatum3")));
        this.setList_mahntage(item.isNull("mahntage") ? "" : item.optString("mahntage"));
        this.setList_minutenges(item.isNull("minutenges") ? 0 : item.optDouble("minutenges"));
        this.setList_minutensollges(item.isNull("minutensollges") ? 0 : item.optDouble("minutensollges"));
        this.setList_mobiltelefon(item.isNull("mobiltelefon") ? "" : item.optString("mobiltelefon"));
        // mwst0 to mwst4 are read one by one; adding a sixth slot needs a field, a getter, a
        // setter and a line here.
        this.setList_mwst0(item.isNull("mwst0") ? 0 : item.optDouble("mwst0"));
        this.setList_mwst1(item.isNull("mwst1") ? 0 : item.optDouble("mwst1"));
        this.setList_mwst2(item.isNull("mwst2") ? 0 : item.optDouble("mwst2"));
        this.setList_mwst3(item.isNull("mwst3") ? 0 : item.optDouble("mwst3"));
        this.setList_mwst4(item.isNull("mwst4") ? 0 : item.optDouble("mwst4"));
        // Negative or out-of-range values pass through unchanged; nothing here clamps them.
        this.setList_nachlass(item.isNull("nachlass") ? 0 : item.optDouble("nachlass"));
        this.setList_name(item.isNull("name") ? "" : item.optString("name"));
        this.setList_name1(item.isNull("name1") ? "" : item.optString("name1"));
        this.setList_name2(item.isNull("name2") ? "" : item.optString("name2"));
        this.setList_notiz(item.isNull("notiz") ? "" : item.optString("notiz"));
        this.setList_offertnr(item.isNull("offertnr") ? "" : item.optString("offertnr"));
        this.setList_ort(item.isNull("ort") ? "" : item.optString("ort"));
        this.setList_pfaddatei(item.isNull("pfaddatei") ? "" : item.optString("pfaddatei"));
        this.setList_plz(item.isNull("plz") ? "" : item.optString("plz"));
        this.setList_postfach(item.isNull("postfach") ? "" : item.optString("postfach"));
        // Read like the other ints. A missing, null or non-numeric priority becomes 0.
        this.setList_priority(item.isNull("priority") ? 0 : item.optInt("priority"));
        this.setList_preiskategorie(item.isNull("preiskategorie") ? "" : item.optString("preiskategorie"));
        this.setList_projektnr(item.isNull("projektnr") ? "" : item.optString("projektnr"));
        this.setList_prozskonto(item.isNull("prozskonto") ? 0 : item.optDouble("prozskonto"));
        this.setList_region(item.isNull("region") ? "" : item.optString("region"));
        this.setList_sachbearbeiter(item.isNull("sachbearbeiter") ? "" : item.optString("sachbearbeiter"));
        this.setList_seitemitblattschluss(item.isNull("seitemitblattschluss") ? "" : item.optString("seitemitblattschluss"));
        this.setList_seitemitstartkopf(item.isNull("seitemitstartkopf") ? "" : item.optString("seitemitstartkopf"));
        // A JSON integer is widened to a double, so 4 is stored as 4.0.
        this.setList_seitenzahl(item.isNull("seitenzahl") ? 0 : item.optDouble("seitenzahl"));
        this.setList_skontotage(item.isNull("skontotage") ? "" : item.optString("skontotage"));
        this.setList_sollausfuehrer(item.isNull("sollausfuehrer") ? "" : item.optString("sollausfuehrer"));
        this.setList_sprache(item.isNull("sprache") ? "" : item.optString("sprache"));
        this.setList_staat(item.isNull("staat") ? "" : item.optString("staat"));
        this.setList_strasse(item.isNull("strasse") ? "" : item.optString("strasse"));
        // Read like every other amount, so a missing key and an explicit 0 look the same
        // afterwards.
        this.setList_summeteilzahlung(item.isNull("summeteilzahlung") ? 0 : item.optDouble("summeteilzahlung"));
        // The key string must match tatsVKgesnetto exactly, case included, because JSONObject
        // lookups are case-sensitive.
        this.setList_tatsVKgesnetto(item.isNull("tatsVKgesnetto") ? 0 : item.optDouble("tatsVKgesnetto"));
        this.setList_telefon(item.isNull("telefon") ? "" : item.optString("telefon"));
        // Read as plain text, not through fromISO8601UTC, even though other date-like keys are
        // parsed.
        this.setList_termin(item.isNull("termin") ? "" : item.optString("termin"));
        this.setList_ueblicherrabatt(item.isNull("ueblicherrabatt") ? "" : item.optString("ueblicherrabatt"));
        this.setList_uhrzeitkassa(item.isNull("uhrzeitkassa") ? "" : item.optString("uhrzeitkassa"));
        this.setList_uidk(item.isNull("uidk") ? "" : item.optString("uidk"));
        this.setList_uidv(item.isNull("uidv") ? "" : item.optString("uidv"));
        this.setList_untervariantej(item.isNull("untervariantej") ? "" : item.optString("untervariantej"));
        this.setList_variantej(item.isNull("variantej") ? "" : item.optString("variantej"));
        // vkbtto0 to vkbtto4 are filled in index order, but each line is independent, so
        // reordering them changes nothing.
        this.setList_vkbtto0(item.isNull("vkbtto0") ? 0 : item.optDouble("vkbtto0"));
        this.setList_vkbtto1(item.isNull("vkbtto1") ? 0 : item.optDouble("vkbtto1"));
        this.setList_vkbtto2(item.isNull("vkbtto2") ? 0 : item.optDouble("vkbtto2"));
        this.setList_vkbtto3(item.isNull("vkbtto3") ? 0 : item.optDouble("vkbtto3"));
        this.setList_vkbtto4(item.isNull("vkbtto4") ? 0 : item.optDouble("vkbtto4"));
        // Not computed from the five slots above, so the JSON must supply it directly.
        this.setList_vkbttoges(item.isNull("vkbttoges") ? 0 : item.optDouble("vkbttoges"));
        this.setList_vkges(item.isNull("vkges") ? 0 : item.optDouble("vkges"));
        this.setList_vklohn(item.isNull("vklohn") ? 0 : item.optDouble("vklohn"));
        this.setList_vkmat(item.isNull("vkmat") ? 0 : item.optDouble("vkmat"));
        // vknetto0 to vknetto4 follow the same guarded optDouble pattern as the gross slots.
        this.setList_vknetto0(item.isNull("vknetto0") ? 0 : item.optDouble("vknetto0"));
        this.setList_vknetto1(item.isNull("vknetto1") ? 0 : item.optDouble("vknetto1"));
        this.setList_vknetto2(item.isNull("vknetto2") ? 0 : item.optDouble("vknetto2"));
        this.setList_vknetto3(item.isNull("vknetto3") ? 0 : item.optDouble("vknetto3"));
        this.setList_vknetto4(item.isNull("vknetto4") ? 0 : item.optDouble("vknetto4"));
        this.setList_vknettoges(item.isNull("vknettoges") ? 0 : item.optDouble("vknettoges"));
        // The last double read; like the others it is 0 when missing and NaN when non-numeric.
        this.setList_vkohnemwst(item.isNull("vkohnemwst") ? 0 : item.optDouble("vkohnemwst"));
        this.setList_vongewandelt(item.isNull("vongewandelt") ? "" : item.optString("vongewandelt"));
        this.setList_vorname(item.isNull("vorname") ? "" : item.optString("vorname"));
        this.setList_waehrung(item.isNull("waehrung") ? "" : item.optString("waehrung"));
        this.setList_waehrungcode1(item.isNull("waehrungcode1") ? "" : item.optString("waehrungcode1"));
        // The constructor ends after this line with every field assigned, so no field keeps Java's
        // default null, 0 or false unless the JSON produced that value.
        this.setList_waehrungcode2(item.isNull("waehrungcode2") ? "" : item.optString("waehrungcode2"));

    }
    /**
     * Returns whatever the constructor or a later setter stored; a result of 0 may mean the key
     * was absent.
     */
    public int getList_id() {
        return list_id;
    }

    /**
     * The setters store their argument as given, with no range or null checks, so they can give
     * values the constructor would never produce.
     */
    public void setList_id(int list_id) {
        this.list_id = list_id;
    }


    public String getList_kennung() {
        return list_kennung;
    }

    /**
     * Passing null here makes getList_kennung return null, although a freshly built object never
     * holds a null string.
     */
    public void setList_kennung(String list_kennung) {
        this.list_kennung = list_kennung;
    }

    public String getList_header() {
        return list_header;
    }

    public void setList_header(String list_header) {
        this.list_header = list_header;
    }

    public String getList_satzartj() {
        return list_satzartj;
    }

    public void setList_satzartj(String list_satzartj) {
        this.list_satzartj = list_satzartj;
    }

    public int getList_idkunde() {
        return list_idkunde;
    }

    public void setList_idkunde(int list_idkunde) {
        this.list_idkunde = list_idkunde;
    }

    public int getList_idneu() {
        return list_idneu;
    }

    public void setList_idneu(int list_idneu) {
        this.list_idneu = list_idneu;
    }

    public int getList_idaenderung() {
        return list_idaenderung;
    }

    public void setList_idaenderung(int list_idaenderung) {
        this.list_idaenderung = list_idaenderung;
    }

    public int getList_idsollausfuehrer() {
        return list_idsollausfuehrer;
    }

    public void setList_idsollausfuehrer(int list_idsollausfuehrer) {
        this.list_idsollausfuehrer = list_idsollausfuehrer;
    }

    public String getList_benutzerneubeleg() {
        return list_benutzerneubeleg;
    }

    public void setList_benutzerneubeleg(String list_benutzerneubeleg) {
        this.list_benutzerneubeleg = list_benutzerneubeleg;
    }

    public String getList_benutzeraenderungbeleg() {
        return list_benutzeraenderungbeleg;
    }

    public void setList_benutzeraenderungbeleg(String list_benutzeraenderungbeleg) {
        this.list_benutzeraenderungbeleg = list_benutzeraenderungbeleg;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this record; a null result means no usable date was read.
     */
    public Date getList_datumneubeleg() {
        return list_datumneubeleg;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date also show
     * up here.
     */
    public void setList_datumneubeleg(Date list_datumneubeleg) {
        this.list_datumneubeleg = list_datumneubeleg;
    }

    public Date getList_datumaenderungbeleg() {
        return list_datumaenderungbeleg;
    }

    public void setList_datumaenderungbeleg(Date list_datumaenderungbeleg) {
        this.list_datumaenderungbeleg = list_datumaenderungbeleg;
    }

    public String getList_adrstamm() {
        return list_adrstamm;
    }

    public void setList_adrstamm(String list_adrstamm) {
        this.list_adrstamm = list_adrstamm;
    }

    public String getList_ansprechpartner() {
        return list_ansprechpartner;
    }

    public void setList_ansprechpartner(String list_ansprechpartner) {
        this.list_ansprechpartner = list_ansprechpartner;
    }

    public String getList_ausfuehrer() {
        return list_ausfuehrer;
    }

    public void setList_ausfuehrer(String list_ausfuehrer) {
        this.list_ausfuehrer = list_ausfuehrer;
    }

    public String getList_blockj() {
        return list_blockj;
    }

    public void setList_blockj(String list_blockj) {
        this.list_blockj = list_blockj;
    }

    public String getList_belegnr() {
        return list_belegnr;
    }

    public void setList_belegnr(String list_belegnr) {
        this.list_belegnr = list_belegnr;
    }

    /**
     * Returns the shared mutable Date reference or null; format it only after a null check.
     */
    public Date getList_belegdatum() {
        return list_belegdatum;
    }

    public void setList_belegdatum(Date list_belegdatum) {
        this.list_belegdatum = list_belegdatum;
    }

    public String getList_branche() {
        return list_branche;
    }

    public void setList_branche(String list_branche) {
        this.list_branche = list_branche;
    }

    public Date getList_datum2() {
        return list_datum2;
    }

    public void setList_datum2(Date list_datum2) {
        this.list_datum2 = list_datum2;
    }

    /**
     * May return NaN as well as 0 or a real amount; NaN compares false with everything, so both
     * dbges > 0 and dbges <= 0 are false.
     */
    public double getList_dbges() {
        return list_dbges;
    }

    public void setList_dbges(double list_dbges) {
        this.list_dbges = list_dbges;
    }

    public double getList_dblohn() {
        return list_dblohn;
    }

    public void setList_dblohn(double list_dblohn) {
        this.list_dblohn = list_dblohn;
    }

    public double getList_dbmat() {
        return list_dbmat;
    }

    public void setList_dbmat(double list_dbmat) {
        this.list_dbmat = list_dbmat;
    }

    public String getList_drucker() {
        return list_drucker;
    }

    public void setList_drucker(String list_drucker) {
        this.list_drucker = list_drucker;
    }

    public double getList_eklohnges() {
        return list_eklohnges;
    }

    public void setList_eklohnges(double list_eklohnges) {
        this.list_eklohnges = list_eklohnges;
    }

    public double getList_ekmatges() {
        return list_ekmatges;
    }

    public void setList_ekmatges(double list_ekmatges) {
        this.list_ekmatges = list_ekmatges;
    }

    public double getList_ekges() {
        return list_ekges;
    }

    /**
     * Returns the stored value unchanged; it is not recalculated from eklohnges and ekmatges.
     */
    public void setList_ekges(double list_ekges) {
        this.list_ekges = list_ekges;
    }

    public String getList_email() {
        return list_email;
    }

    public void setList_email(String list_email) {
        this.list_email = list_email;
    }

    public String getList_erloeskonto() {
        return list_erloeskonto;
    }

    public void setList_erloeskonto(String list_erloeskonto) {
        this.list_erloeskonto = list_erloeskonto;
    }

    public String getList_erwzahlbed() {
        return list_erwzahlbed;
    }

    public void setList_erwzahlbed(String list_erwzahlbed) {
        this.list_erwzahlbed = list_erwzahlbed;
    }

    public String getList_erwzahlbedtext() {
        return list_erwzahlbedtext;
    }

    public void setList_erwzahlbedtext(String list_erwzahlbedtext) {
        this.list_erwzahlbedtext = list_erwzahlbedtext;
    }

    /**
     * Like every double getter, may return NaN when the JSON held non-numeric text for this key.
     */
    public double getList_euro() {
        return list_euro;
    }

    public void setList_euro(double list_euro) {
        this.list_euro = list_euro;
    }

    public double getList_fahrtkm() {
        return list_fahrtkm;
    }

    public void setList_fahrtkm(double list_fahrtkm) {
        this.list_fahrtkm = list_fahrtkm;
    }

    public String getList_fahrtkosten() {
        return list_fahrtkosten;
    }

    public void setList_fahrtkosten(String list_fahrtkosten) {
        this.list_fahrtkosten = list_fahrtkosten;
    }

    public String getList_fahrzeug() {
        return list_fahrzeug;
    }

    public void setList_fahrzeug(String list_fahrzeug) {
        this.list_fahrzeug = list_fahrzeug;
    }

    public String getList_fixnr() {
        return list_fixnr;
    }

    public void setList_fixnr(String list_fixnr) {
        this.list_fixnr = list_fixnr;
    }

    public String getList_farbezahlung() {
        return list_farbezahlung;
    }

    public void setList_farbezahlung(String list_farbezahlung) {
        this.list_farbezahlung = list_farbezahlung;
    }

    /**
     * The feld getters return "" rather than null for slots the JSON did not fill, unless a setter
     * has stored null since.
     */
    public String getList_feld0() {
        return list_feld0;
    }

    public void setList_feld0(String list_feld0) {
        this.list_feld0 = list_feld0;
    }

    public String getList_feld1() {
        return list_feld1;
    }

    public void setList_feld1(String list_feld1) {
        this.list_feld1 = list_feld1;
    }

    public String getList_feld2() {
        return list_feld2;
    }

    public void setList_feld2(String list_feld2) {
        this.list_feld2 = list_feld2;
    }

    public String getList_feld3() {
        return list_feld3;
    }

    public void setList_feld3(String list_feld3) {
        this.list_feld3 = list_feld3;
    }

    public String getList_feld4() {
        return list_feld4;
    }

    public void setList_feld4(String list_feld4) {
        this.list_feld4 = list_feld4;
    }

    public String getList_feld5() {
        return list_feld5;
    }

    public void setList_feld5(String list_feld5) {
        this.list_feld5 = list_feld5;
    }

    public String getList_feld6() {
        return list_feld6;
    }

    public void setList_feld6(String list_feld6) {
        this.list_feld6 = list_feld6;
    }

    public String getList_feld7() {
        return list_feld7;
    }

    public void setList_feld7(String list_feld7) {
        this.list_feld7 = list_feld7;
    }

    public String getList_firma() {
        return list_firma;
    }

    public void setList_firma(String list_firma) {
        this.list_firma = list_firma;
    }

    public String getList_formular() {
        return list_formular;
    }

    public void setList_formular(String list_formular) {
        this.list_formular = list_formular;
    }

    public String getList_freiertext() {
        return list_freiertext;
    }

    public void setList_freiertext(String list_freiertext) {
        this.list_freiertext = list_freiertext;
    }

    public String getList_geschlecht() {
        return list_geschlecht;
    }

    public void setList_geschlecht(String list_geschlecht) {
        this.list_geschlecht = list_geschlecht;
    }

    public String getList_gruppeadr() {
        return list_gruppeadr;
    }

    public void setList_gruppeadr(String list_gruppeadr) {
        this.list_gruppeadr = list_gruppeadr;
    }

    public String getList_hinweis() {
        return list_hinweis;
    }

    public void setList_hinweis(String list_hinweis) {
        this.list_hinweis = list_hinweis;
    }

    public String getList_ingewandelt() {
        return list_ingewandelt;
    }

    public void setList_ingewandelt(String list_ingewandelt) {
        this.list_ingewandelt = list_ingewandelt;
    }

    public String getList_interesse() {
        return list_interesse;
    }

    public void setList_interesse(String list_interesse) {
        this.list_interesse = list_interesse;
    }

    public String getList_jahr() {
        return list_jahr;
    }

    public void setList_jahr(String list_jahr) {
        this.list_jahr = list_jahr;
    }

    public double getList_jaufges() {
        return list_jaufges;
    }

    public void setList_jaufges(double list_jaufges) {
        this.list_jaufges = list_jaufges;
    }

    public double getList_jauflohn() {
        return list_jauflohn;
    }

    public void setList_jauflohn(double list_jauflohn) {
        this.list_jauflohn = list_jauflohn;
    }

    public double getList_jaufmat() {
        return list_jaufmat;
    }

    public void setList_jaufmat(double list_jaufmat) {
        this.list_jaufmat = list_jaufmat;
    }

    /**
     * Returns text, so callers test it with string comparison, not as a boolean; for example
     * "1".equals(value).
     */
    public String getList_jcheckchargeliefert() {
        return list_jcheckchargeliefert;
    }

    public void setList_jcheckchargeliefert(String list_jcheckchargeliefert) {
        this.list_jcheckchargeliefert = list_jcheckchargeliefert;
    }

    public String getList_jcheckcharverrechnet() {
        return list_jcheckcharverrechnet;
    }

    public void setList_jcheckcharverrechnet(String list_jcheckcharverrechnet) {
        this.list_jcheckcharverrechnet = list_jcheckcharverrechnet;
    }

    public String getList_jcheckcharbezahlt() {
        return list_jcheckcharbezahlt;
    }

    public void setList_jcheckcharbezahlt(String list_jcheckcharbezahlt) {
        this.list_jcheckcharbezahlt = list_jcheckcharbezahlt;
    }

    public String getList_jcheckchargewandelt() {
        return list_jcheckchargewandelt;
    }

    public void setList_jcheckchargewandelt(String list_jcheckchargewandelt) {
        this.list_jcheckchargewandelt = list_jcheckchargewandelt;
    }

    /**
     * The boolean getters use the get prefix, not is; a true result means the JSON value coerced
     * to exactly 1.
     */
    public boolean getList_jcheckabrechenbar() {
        return list_jcheckabrechenbar;
    }

    /**
     * Setting a flag here changes only this object; nothing writes it back to the JSON it came
     * from.
     */
    public void setList_jcheckabrechenbar(boolean list_jcheckabrechenbar) {
        this.list_jcheckabrechenbar = list_jcheckabrechenbar;
    }

    public boolean getList_jcheckabgeschlossen() {
        return list_jcheckabgeschlossen;
    }

    public void setList_jcheckabgeschlossen(boolean list_jcheckabgeschlossen) {
        this.list_jcheckabgeschlossen = list_jcheckabgeschlossen;
    }

    public boolean getList_jcheckausland() {
        return list_jcheckausland;
    }

    public void setList_jcheckausland(boolean list_jcheckausland) {
        this.list_jcheckausland = list_jcheckausland;
    }

    public boolean getList_jcheckblattschlussohnemwst() {
        return list_jcheckblattschlussohnemwst;
    }

    public void setList_jcheckblattschlussohnemwst(boolean list_jcheckblattschlussohnemwst) {
        this.list_jcheckblattschlussohnemwst = list_jcheckblattschlussohnemwst;
    }

    public boolean getList_jcheckcalccopy() {
        return list_jcheckcalccopy;
    }

    public void setList_jcheckcalccopy(boolean list_jcheckcalccopy) {
        this.list_jcheckcalccopy = list_jcheckcalccopy;
    }

    public boolean getList_jcheckdebitor() {
        return list_jcheckdebitor;
    }

    public void setList_jcheckdebitor(boolean list_jcheckdebitor) {
        this.list_jcheckdebitor = list_jcheckdebitor;
    }

    public boolean getList_jcheckdruckersperre() {
        return list_jcheckdruckersperre;
    }

    public void setList_jcheckdruckersperre(boolean list_jcheckdruckersperre) {
        this.list_jcheckdruckersperre = list_jcheckdruckersperre;
    }

    public boolean getList_jcheckekungleich() {
        return list_jcheckekungleich;
    }

    public void setList_jcheckekungleich(boolean list_jcheckekungleich) {
        this.list_jcheckekungleich = list_jcheckekungleich;
    }

    public boolean getList_jcheckerledigt() {
        return list_jcheckerledigt;
    }

    public void setList_jcheckerledigt(boolean list_jcheckerledigt) {
        this.list_jcheckerledigt = list_jcheckerledigt;
    }

    public boolean getList_jcheckgebucht() {
        return list_jcheckgebucht;
    }

    public void setList_jcheckgebucht(boolean list_jcheckgebucht) {
        this.list_jcheckgebucht = list_jcheckgebucht;
    }

    public boolean getList_jcheckgedruckt() {
        return list_jcheckgedruckt;
    }

    public void setList_jcheckgedruckt(boolean list_jcheckgedruckt) {
        this.list_jcheckgedruckt = list_jcheckgedruckt;
    }

    public boolean getList_jcheckgemahnt() {
        return list_jcheckgemahnt;
    }

    public void setList_jcheckgemahnt(boolean list_jcheckgemahnt) {
        this.list_jcheckgemahnt = list_jcheckgemahnt;
    }

    public boolean getList_jcheckgruppe() {
        return list_jcheckgruppe;
    }

    public void setList_jcheckgruppe(boolean list_jcheckgruppe) {
        this.list_jcheckgruppe = list_jcheckgruppe;
    }

    public boolean getList_jcheckgutschrift() {
        return list_jcheckgutschrift;
    }

    public void setList_jcheckgutschrift(boolean list_jcheckgutschrift) {
        this.list_jcheckgutschrift = list_jcheckgutschrift;
    }

    public boolean getList_jcheckinclmwst() {
        return list_jcheckinclmwst;
    }

    public void setList_jcheckinclmwst(boolean list_jcheckinclmwst) {
        this.list_jcheckinclmwst = list_jcheckinclmwst;
    }

    public boolean getList_jcheckkreditor() {
        return list_jcheckkreditor;
    }

    public void setList_jcheckkreditor(boolean list_jcheckkreditor) {
        this.list_jcheckkreditor = list_jcheckkreditor;
    }

    public boolean getList_jchecklbhtcalc() {
        return list_jchecklbhtcalc;
    }

    public void setList_jchecklbhtcalc(boolean list_jchecklbhtcalc) {
        this.list_jchecklbhtcalc = list_jchecklbhtcalc;
    }

    public boolean getList_jchecklbhtdarstellung() {
        return list_jchecklbhtdarstellung;
    }

    public void setList_jchecklbhtdarstellung(boolean list_jchecklbhtdarstellung) {
        this.list_jchecklbhtdarstellung = list_jchecklbhtdarstellung;
    }

    public boolean getList_jchecklohnmateinzeilig() {
        return list_jchecklohnmateinzeilig;
    }

    public void setList_jchecklohnmateinzeilig(boolean list_jchecklohnmateinzeilig) {
        this.list_jchecklohnmateinzeilig = list_jchecklohnmateinzeilig;
    }

    public boolean getList_jchecklohnmatgesspalte() {
        return list_jchecklohnmatgesspalte;
    }

    public void setList_jchecklohnmatgesspalte(boolean list_jchecklohnmatgesspalte) {
        this.list_jchecklohnmatgesspalte = list_jchecklohnmatgesspalte;
    }

    public boolean getList_jcheckmindermengezu() {
        return list_jcheckmindermengezu;
    }

    public void setList_jcheckmindermengezu(boolean list_jcheckmindermengezu) {
        this.list_jcheckmindermengezu = list_jcheckmindermengezu;
    }

    public boolean getList_jcheckmitglied() {
        return list_jcheckmitglied;
    }

    public void setList_jcheckmitglied(boolean list_jcheckmitglied) {
        this.list_jcheckmitglied = list_jcheckmitglied;
    }

    public boolean getList_jchecknachtext() {
        return list_jchecknachtext;
    }

    public void setList_jchecknachtext(boolean list_jchecknachtext) {
        this.list_jchecknachtext = list_jchecknachtext;
    }

    /**
     * Reflects the JSON key jchecknichtmahne, not jchecknichtmahnen, as read in the constructor.
     */
    public boolean getList_jchecknichtmahnen() {
        return list_jchecknichtmahnen;
    }

    public void setList_jchecknichtmahnen(boolean list_jchecknichtmahnen) {
        this.list_jchecknichtmahnen = list_jchecknichtmahnen;
    }

    public boolean getList_jcheckohneblattschluss() {
        return list_jcheckohneblattschluss;
    }

    public void setList_jcheckohneblattschluss(boolean list_jcheckohneblattschluss) {
        this.list_jcheckohneblattschluss = list_jcheckohneblattschluss;
    }

    public boolean getList_jcheckpara() {
        return list_jcheckpara;
    }

    public void setList_jcheckpara(boolean list_jcheckpara) {
        this.list_jcheckpara = list_jcheckpara;
    }

    public boolean getList_jchecksenden() {
        return list_jchecksenden;
    }

    public void setList_jchecksenden(boolean list_jchecksenden) {
        this.list_jchecksenden = list_jchecksenden;
    }

    public boolean getList_jcheckstriche() {
        return list_jcheckstriche;
    }

    public void setList_jcheckstriche(boolean list_jcheckstriche) {
        this.list_jcheckstriche = list_jcheckstriche;
    }

    public boolean getList_jcheckuidmeldung() {
        return list_jcheckuidmeldung;
    }

    public void setList_jcheckuidmeldung(boolean list_jcheckuidmeldung) {
        this.list_jcheckuidmeldung = list_jcheckuidmeldung;
    }

    public boolean getList_jcheckvorabek() {
        return list_jcheckvorabek;
    }

    public void setList_jcheckvorabek(boolean list_jcheckvorabek) {
        this.list_jcheckvorabek = list_jcheckvorabek;
    }

    public boolean getList_jcheckvornameeigzeile() {
        return list_jcheckvornameeigzeile;
    }

    public void setList_jcheckvornameeigzeile(boolean list_jcheckvornameeigzeile) {
        this.list_jcheckvornameeigzeile = list_jcheckvornameeigzeile;
    }

    public boolean getList_jcheckzeitimport() {
        return list_jcheckzeitimport;
    }

    public void setList_jcheckzeitimport(boolean list_jcheckzeitimport) {
        this.list_jcheckzeitimport = list_jcheckzeitimport;
    }

    /**
     * Returns 0 for a missing key, NaN for non-numeric text, and otherwise the parsed double.
     */
    public double getList_jentsorgung() {
        return list_jentsorgung;
    }

    public void setList_jentsorgung(double list_jentsorgung) {
        this.list_jentsorgung = list_jentsorgung;
    }

    public double getList_jkupfergewicht() {
        return list_jkupfergewicht;
    }

    public void setList_jkupfergewicht(double list_jkupfergewicht) {
        this.list_jkupfergewicht = list_jkupfergewicht;
    }

    /**
     * Returns null when the JSON had no parseable value; otherwise the shared Date object held by
     * this record.
     */
    public Date getList_jliefertermin() {
        return list_jliefertermin;
    }

    public void setList_jliefertermin(Date list_jliefertermin) {
        this.list_jliefertermin = list_jliefertermin;
    }

    public String getList_kassatype() {
        return list_kassatype;
    }

    public void setList_kassatype(String list_kassatype) {
        this.list_kassatype = list_kassatype;
    }

    public String getList_kaufkraft() {
        return list_kaufkraft;
    }

    public void setList_kaufkraft(String list_kaufkraft) {
        this.list_kaufkraft = list_kaufkraft;
    }

    /**
     * Returns the raw text exactly as received; any splitting into parts is left to the caller.
     */
    public String getList_koordinaten() {
        return list_koordinaten;
    }

    public void setList_koordinaten(String list_koordinaten) {
        this.list_koordinaten = list_koordinaten;
    }

    public String getList_kontodebitor() {
        return list_kontodebitor;
    }

    public void setList_kontodebitor(String list_kontodebitor) {
        this.list_kontodebitor = list_kontodebitor;
    }

    public String getList_kontokreditor() {
        return list_kontokreditor;
    }

    public void setList_kontokreditor(String list_kontokreditor) {
        this.list_kontokreditor = list_kontokreditor;
    }

    public String getList_kundennr() {
        return list_kundennr;
    }

    public void setList_kundennr(String list_kundennr) {
        this.list_kundennr = list_kundennr;
    }

    public String getList_kundenstamm() {
        return list_kundenstamm;
    }

    public void setList_kundenstamm(String list_kundenstamm) {
        this.list_kundenstamm = list_kundenstamm;
    }

    public String getList_liefkundennr() {
        return list_liefkundennr;
    }

    public void setList_liefkundennr(String list_liefkundennr) {
        this.list_liefkundennr = list_liefkundennr;
    }

    public String getList_liefemail() {
        return list_liefemail;
    }

    public void setList_liefemail(String list_liefemail) {
        this.list_liefemail = list_liefemail;
    }

    public String getList_liefmobiltelefon() {
        return list_liefmobiltelefon;
    }

    public void setList_liefmobiltelefon(String list_liefmobiltelefon) {
        this.list_liefmobiltelefon = list_liefmobiltelefon;
    }

    public String getList_liefname() {
        return list_liefname;
    }

    public void setList_liefname(String list_liefname) {
        this.list_liefname = list_liefname;
    }

    public String getList_liefname1() {
        return list_liefname1;
    }

    public void setList_liefname1(String list_liefname1) {
        this.list_liefname1 = list_liefname1;
    }

    public String getList_liefname2() {
        return list_liefname2;
    }

    public void setList_liefname2(String list_liefname2) {
        this.list_liefname2 = list_liefname2;
    }

    public String getList_liefort() {
        return list_liefort;
    }

    public void setList_liefort(String list_liefort) {
        this.list_liefort = list_liefort;
    }

    public String getList_liefplz() {
        return list_liefplz;
    }

    public void setList_liefplz(String list_liefplz) {
        this.list_liefplz = list_liefplz;
    }

    public String getList_liefpostfach() {
        return list_liefpostfach;
    }

    public void setList_liefpostfach(String list_liefpostfach) {
        this.list_liefpostfach = list_liefpostfach;
    }

    public String getList_liefstaat() {
        return list_liefstaat;
    }

    public void setList_liefstaat(String list_liefstaat) {
        this.list_liefstaat = list_liefstaat;
    }

    public String getList_liefstrasse() {
        return list_liefstrasse;
    }

    public void setList_liefstrasse(String list_liefstrasse) {
        this.list_liefstrasse = list_liefstrasse;
    }

    public String getList_lieftelefon() {
        return list_lieftelefon;
    }

    public void setList_lieftelefon(String list_lieftelefon) {
        this.list_lieftelefon = list_lieftelefon;
    }

    public String getList_liefvorname() {
        return list_liefvorname;
    }

    public void setList_liefvorname(String list_liefvorname) {
        this.list_liefvorname = list_liefvorname;
    }

    public String getList_liefzuhanden() {
        return list_liefzuhanden;
    }

    public void setList_liefzuhanden(String list_liefzuhanden) {
        this.list_liefzuhanden = list_liefzuhanden;
    }

    public String getList_mahnstufe() {
        return list_mahnstufe;
    }

    public void setList_mahnstufe(String list_mahnstufe) {
        this.list_mahnstufe = list_mahnstufe;
    }

    /**
     * The three reminder-date getters return independent values; a later one can be non-null while
     * an earlier one is null.
     */
    public Date getList_mahndatum1() {
        return list_mahndatum1;
    }

    public void setList_mahndatum1(Date list_mahndatum1) {
        this.list_mahndatum1 = list_mahndatum1;
    }

    public Date getList_mahndatum2() {
        return list_mahndatum2;
    }

    public void setList_mahndatum2(Date list_mahndatum2) {
        this.list_mahndatum2 = list_mahndatum2;
    }

    public Date getList_mahndatum3() {
        return list_mahndatum3;
    }

    public void setList_mahndatum3(Date list_mahndatum3) {
        this.list_mahndatum3 = list_mahndatum3;
    }

    public String getList_mahntage() {
        return list_mahntage;
    }

    public void setList_mahntage(String list_mahntage) {
        this.list_mahntage = list_mahntage;
    }

    public double getList_minutenges() {
        return list_minutenges;
    }

    public void setList_minutenges(double list_minutenges) {
        this.list_minutenges = list_minutenges;
    }

    public double getList_minutensollges() {
        return list_minutensollges;
    }

    public void setList_minutensollges(double list_minutensollges) {
        this.list_minutensollges = list_minutensollges;
    }

    public String getList_mobiltelefon() {
        return list_mobiltelefon;
    }

    public void setList_mobiltelefon(String list_mobiltelefon) {
        this.list_mobiltelefon = list_mobiltelefon;
    }

    /**
     * Returns the stored double; it is not derived from any net or gross amount in this object.
     */
    public double getList_mwst0() {
        return list_mwst0;
    }

    public void setList_mwst0(double list_mwst0) {
        this.list_mwst0 = list_mwst0;
    }

    public double getList_mwst1() {
        return list_mwst1;
    }

    public void setList_mwst1(double list_mwst1) {
        this.list_mwst1 = list_mwst1;
    }

    public double getList_mwst2() {
        return list_mwst2;
    }

    public void setList_mwst2(double list_mwst2) {
        this.list_mwst2 = list_mwst2;
    }

    public double getList_mwst3() {
        return list_mwst3;
    }

    public void setList_mwst3(double list_mwst3) {
        this.list_mwst3 = list_mwst3;
    }

    public double getList_mwst4() {
        return list_mwst4;
    }

    public void setList_mwst4(double list_mwst4) {
        this.list_mwst4 = list_mwst4;
    }

    public double getList_nachlass() {
        return list_nachlass;
    }

    public void setList_nachlass(double list_nachlass) {
        this.list_nachlass = list_nachlass;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getList_name1() {
        return list_name1;
    }

    public void setList_name1(String list_name1) {
        this.list_name1 = list_name1;
    }

    public String getList_name2() {
        return list_name2;
    }

    public void setList_name2(String list_name2) {
        this.list_name2 = list_name2;
    }

    public String getList_notiz() {
        return list_notiz;
    }

    public void setList_notiz(String list_notiz) {
        this.list_notiz = list_notiz;
    }

    public String getList_offertnr() {
        return list_offertnr;
    }

    public void setList_offertnr(String list_offertnr) {
        this.list_offertnr = list_offertnr;
    }

    public String getList_ort() {
        return list_ort;
    }

    public void setList_ort(String list_ort) {
        this.list_ort = list_ort;
    }

    public String getList_pfaddatei() {
        return list_pfaddatei;
    }

    public void setList_pfaddatei(String list_pfaddatei) {
        this.list_pfaddatei = list_pfaddatei;
    }

    public String getList_plz() {
        return list_plz;
    }

    public void setList_plz(String list_plz) {
        this.list_plz = list_plz;
    }

    public String getList_postfach() {
        return list_postfach;
    }

    public void setList_postfach(String list_postfach) {
        this.list_postfach = list_postfach;
    }

    /**
     * Returns the int read with optInt, already cut toward zero from any fractional JSON value.
     */
    public int getList_priority() {
        return list_priority;
    }

    /**
     * Accepts any int, negative values included.
     */
    public void setList_priority(int list_priority) {
        this.list_priority = list_priority;
    }

    public String getList_preiskategorie() {
        return list_preiskategorie;
    }

    public void setList_preiskategorie(String list_preiskategorie) {
        this.list_preiskategorie = list_preiskategorie;
    }

    public String getList_projektnr() {
        return list_projektnr;
    }

    public void setList_projektnr(String list_projektnr) {
        this.list_projektnr = list_projektnr;
    }

    public double getList_prozskonto() {
        return list_prozskonto;
    }

    public void setList_prozskonto(double list_prozskonto) {
        this.list_prozskonto = list_prozskonto;
    }

    public String getList_region() {
        return list_region;
    }

    public void setList_region(String list_region) {
        this.list_region = list_region;
    }

    public String getList_sachbearbeiter() {
        return list_sachbearbeiter;
    }

    public void setList_sachbearbeiter(String list_sachbearbeiter) {
        this.list_sachbearbeiter = list_sachbearbeiter;
    }

    public String getList_seitemitblattschluss() {
        return list_seitemitblattschluss;
    }

    public void setList_seitemitblattschluss(String list_seitemitblattschluss) {
        this.list_seitemitblattschluss = list_seitemitblattschluss;
    }

    public String getList_seitemitstartkopf() {
        return list_seitemitstartkopf;
    }

    public void setList_seitemitstartkopf(String list_seitemitstartkopf) {
        this.list_seitemitstartkopf = list_seitemitstartkopf;
    }

    /**
     * Returns a double even for whole page counts, so callers that need an int must cast, for
     * example (int) 3.0 gives 3.
     */
    public double getList_seitenzahl() {
        return list_seitenzahl;
    }

    public void setList_seitenzahl(double list_seitenzahl) {
        this.list_seitenzahl = list_seitenzahl;
    }

    public String getList_skontotage() {
        return list_skontotage;
    }

    public void setList_skontotage(String list_skontotage) {
        this.list_skontotage = list_skontotage;
    }

    public String getList_sollausfuehrer() {
        return list_sollausfuehrer;
    }

    public void setList_sollausfuehrer(String list_sollausfuehrer) {
        this.list_sollausfuehrer = list_sollausfuehrer;
    }

    public String getList_sprache() {
        return list_sprache;
    }

    public void setList_sprache(String list_sprache) {
        this.list_sprache = list_sprache;
    }

    public String getList_staat() {
        return list_staat;
    }

    public void setList_staat(String list_staat) {
        this.list_staat = list_staat;
    }

    public String getList_strasse() {
        return list_strasse;
    }

    public void setList_strasse(String list_strasse) {
        this.list_strasse = list_strasse;
    }

    /**
     * Returns the single stored value; nothing here keeps it in step with other amounts.
     */
    public double getList_summeteilzahlung() {
        return list_summeteilzahlung;
    }

    public void setList_summeteilzahlung(double list_summeteilzahlung) {
        this.list_summeteilzahlung = list_summeteilzahlung;
    }

    public double getList_tatsVKgesnetto() {
        return list_tatsVKgesnetto;
    }

    public void setList_tatsVKgesnetto(double list_tatsVKgesnetto) {
        this.list_tatsVKgesnetto = list_tatsVKgesnetto;
    }

    public String getList_telefon() {
        return list_telefon;
    }

    public void setList_telefon(String list_telefon) {
        this.list_telefon = list_telefon;
    }

    public String getList_termin() {
        return list_termin;
    }

    public void setList_termin(String list_termin) {
        this.list_termin = list_termin;
    }

    public String getList_ueblicherrabatt() {
        return list_ueblicherrabatt;
    }

    public void setList_ueblicherrabatt(String list_ueblicherrabatt) {
        this.list_ueblicherrabatt = list_ueblicherrabatt;
    }

    public String getList_uhrzeitkassa() {
        return list_uhrzeitkassa;
    }

    public void setList_uhrzeitkassa(String list_uhrzeitkassa) {
        this.list_uhrzeitkassa = list_uhrzeitkassa;
    }

    public String getList_uidk() {
        return list_uidk;
    }

    public void setList_uidk(String list_uidk) {
        this.list_uidk = list_uidk;
    }

    public String getList_uidv() {
        return list_uidv;
    }

    public void setList_uidv(String list_uidv) {
        this.list_uidv = list_uidv;
    }

    public String getList_untervariantej() {
        return list_untervariantej;
    }

    public void setList_untervariantej(String list_untervariantej) {
        this.list_untervariantej = list_untervariantej;
    }

    public String getList_variantej() {
        return list_variantej;
    }

    public void setList_variantej(String list_variantej) {
        this.list_variantej = list_variantej;
    }

    /**
     * Returns one of five independent gross slots; the index in the name is also the index in the
     * JSON key.
     */
    public double getList_vkbtto0() {
        return list_vkbtto0;
    }

    public void setList_vkbtto0(double list_vkbtto0) {
        this.list_vkbtto0 = list_vkbtto0;
    }

    public double getList_vkbtto1() {
        return list_vkbtto1;
    }

    public void setList_vkbtto1(double list_vkbtto1) {
        this.list_vkbtto1 = list_vkbtto1;
    }

    public double getList_vkbtto2() {
        return list_vkbtto2;
    }

    public void setList_vkbtto2(double list_vkbtto2) {
        this.list_vkbtto2 = list_vkbtto2;
    }

    public double getList_vkbtto3() {
        return list_vkbtto3;
    }

    public void setList_vkbtto3(double list_vkbtto3) {
        this.list_vkbtto3 = list_vkbtto3;
    }

    public double getList_vkbtto4() {
        return list_vkbtto4;
    }

    public void setList_vkbtto4(double list_vkbtto4) {
        this.list_vkbtto4 = list_vkbtto4;
    }

    /**
     * Returns the total as received, which may differ from the sum of the five slots.
     */
    public double getList_vkbttoges() {
        return list_vkbttoges;
    }

    public void setList_vkbttoges(double list_vkbttoges) {
        this.list_vkbttoges = list_vkbttoges;
    }

    public double getList_vkges() {
        return list_vkges;
    }

    public void setList_vkges(double list_vkges) {
        this.list_vkges = list_vkges;
    }

    public double getList_vklohn() {
        return list_vklohn;
    }

    public void setList_vklohn(double list_vklohn) {
        this.list_vklohn = list_vklohn;
    }

    public double getList_vkmat() {
        return list_vkmat;
    }

    public void setList_vkmat(double list_vkmat) {
        this.list_vkmat = list_vkmat;
    }

    public double getList_vknetto0() {
        return list_vknetto0;
    }

    public void setList_vknetto0(double list_vknetto0) {
        this.list_vknetto0 = list_vknetto0;
    }

    public double getList_vknetto1() {
        return list_vknetto1;
    }

    public void setList_vknetto1(double list_vknetto1) {
        this.list_vknetto1 = list_vknetto1;
    }

    public double getList_vknetto2() {
        return list_vknetto2;
    }

    public void setList_vknetto2(double list_vknetto2) {
        this.list_vknetto2 = list_vknetto2;
    }

    public double getList_vknetto3() {
        return list_vknetto3;
    }

    public void setList_vknetto3(double list_vknetto3) {
        this.list_vknetto3 = list_vknetto3;
    }

    public double getList_vknetto4() {
        return list_vknetto4;
    }

    public void setList_vknetto4(double list_vknetto4) {
        this.list_vknetto4 = list_vknetto4;
    }

    /**
     * Returns the net total as received, not a sum of vknetto0 to vknetto4.
     */
    public double getList_vknettoges() {
        return list_vknettoges;
    }

    public void setList_vknettoges(double list_vknettoges) {
        this.list_vknettoges = list_vknettoges;
    }

    /**
     * Returns the stored double unchanged; nothing in the shown code relates it to the mwst
     * values.
     */
    public double getList_vkohnemwst() {
        return list_vkohnemwst;
    }

    public void setList_vkohnemwst(double list_vkohnemwst) {
        this.list_vkohnemwst = list_vkohnemwst;
    }

    /**
     * Returns text as received, "" when the key was missing or null.
     */
    public String getList_vongewandelt() {
        return list_vongewandelt;
    }

    public void setList_vongewandelt(String list_vongewandelt) {
        this.list_vongewandelt = list_vongewandelt;
    }

    public String getList_vorname() {
        return list_vorname;
    }

    public void setList_vorname(String list_vorname) {
        this.list_vorname = list_vorname;
    }

    public String getList_waehrung() {
        return list_waehrung;
    }

    public void setList_waehrung(String list_waehrung) {
        this.list_waehrung = list_waehrung;
    }

    /**
     * Returns the code text unchanged; its form is not checked.
     */
    public String getList_waehrungcode1() {
        return list_waehrungcode1;
    }

    public void setList_waehrungcode1(String list_waehrungcode1) {
        this.list_waehrungcode1 = list_waehrungcode1;
    }

    public String getList_waehrungcode2() {
        return list_waehrungcode2;
    }

    /**
     * The last setter; like every other it only assigns, so a maintainer adding a field must also
     * extend the constructor for JSON to fill it.
     */
    public void setList_waehrungcode2(String list_waehrungcode2) {
        this.list_waehrungcode2 = list_waehrungcode2;
    }

    // Returns null when the text does not match the pattern
    public static Date fromISO8601UTC(String dateStr)
    {
        // On success the parsed value replaces this one, and on failure the method returns null,
        // so callers only ever receive a parsed Date or null.
        Date date = new Date();

        // Only ParseException is caught; a null argument throws NullPointerException out of parse,
        // which the constructor avoids because optString never returns null.
        try
        {
            // A new formatter on each call means concurrent calls share no parser state, which
            // matters because SimpleDateFormat keeps mutable state while parsing. The pattern
            // needs a literal T and an RFC 822 offset such as +0100.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // The offset in the text decides the instant: 10:15:30+0100 becomes 09:15:30 UTC and
            // 10:15:30-0500 becomes 15:15:30 UTC. Text with fractional seconds, such as
            // 10:15:30.123+0100, fails at the dot. Parsing is lenient, so a day 30 in a 28-day
            // month rolls into the next month, and characters after the offset are ignored.
            date = sdf.parse(dateStr);
        }
        catch(ParseException e)
        {
            // Writes the trace to standard error and swallows the exception, so the caller sees
            // only the null result.
            e.printStackTrace();
            // Returning null here is what turns an unparseable date key into a null Date field in
            // the constructor.
            return null;
        }
        // Reached only after a successful parse, so the returned Date is never the placeholder
        // created at the start.
        return date;
    }
}
