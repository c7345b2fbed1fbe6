/*
 * Maps one time-tracking record from a JSON object onto typed fields, each with a getter and
 * setter. The constructor reads every key once and substitutes a default when the key is absent or
 * null: 0 for numbers, an empty string for text, false for the flag and null for dates. Date
 * strings go through fromISO8601UTC, which parses them with a fixed pattern in the device's
 * default time zone and returns null on failure. The five get…Format methods then render those
 * dates with a caller-chosen pattern and return an empty string when a date is null. Apart from
 * setter calls, nothing changes the fields after construction.
 */
package at.page90.page90_mobile.dataprovider;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TimeTrackingDataProvider {
    /**
     * Package-private and created per object with the German locale, which uses a comma as the
     * decimal separator. The formatting methods below use SimpleDateFormat instead, so numbers and
     * dates follow different locale rules.
     */
    NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);

    private int id;
    private String kennung;
    private int idnroffice;
    private String satzart;
    private String satztype;
    private String name;
    private String belegjahr;
    private String belegnr;
    private String belegvariante;
    /**
     * Filled through optBoolean, unlike the hour-type class, which compares against "1". Here only
     * true or the text "true" in any case gives true, and a numeric 1 gives false.
     */
    private boolean checkdurchlaeufer;
    /**
     * These five dates are null whenever the key is missing, null or unparseable. The matching
     * get…Format method then returns an empty string.
     */
    private Date datum;
    private Date datumbuchung;
    private Date fahrzeit;
    private Date endzeit;
    private String einheit;
    /**
     * The double fields default to 0 only for missing or null keys. See the constructor for values
     * that are present but not numeric.
     */
    private double gesamtpreis;
    private String kategorie;
    private double kmfirma;
    private double kmprivat;
    private String kundennr;
    private String lbhthg;
    private String lbhtog;
    private String lbhtlg;
    private double menge;
    /**
     * Stored as delivered, with no link to the stunden fields. Nothing here converts minutes to
     * hours or the other way round.
     */
    private int minuten;
    private String mitarbeiter;
    private String naechtigung;
    private String notiz;
    private String projektnr;
    private String sachbearbeiter;
    private Date startzeit;
    private double stunden;
    private double stundenmehr;
    private double stundennormal;
    private double stunden50proz;
    private double stunden100proz;
    private double stundenzula;
    private double stundenzulb;
    private String taetigkeit;
    private String type;
    private String zbelegnr;
    private String zulagen123;

    /**
     * isNull covers both an absent key and an explicit JSON null, so the fallback values on the
     * left of each colon apply to both cases. A present value of the wrong type is not caught by
     * that check and is handled by the opt… call instead.
     */
    public TimeTrackingDataProvider(JSONObject json) {
        setId(json.isNull("id") ? 0 : json.optInt("id"));
        setKennung(json.isNull("kennung") ? "" : json.optString("kennung"));
        setIdnroffice(json.isNull("idnroffice") ? 0 : json.optInt("idnroffice"));
        setSatzart(json.isNull("satzart") ? "" : json.optString("satzart"));
        setSatztype(json.isNull("satztype") ? "" : json.optString("satztype"));
        setName(json.isNull("name") ? "" : json.optString("name"));
        setBelegjahr(json.isNull("belegjahr") ? "" : json.optString("belegjahr"));
        setBelegnr(json.isNull("belegnr") ? "" : json.optString("belegnr"));
        setBelegvariante(json.isNull("belegvariante") ? "" : json.optString("belegvariante"));
        setCheckdurchlaeufer(json.isNull("checkdurchlaeufer") ? false : json.optBoolean("checkdurchlaeufer"));
        // A present but malformed date string does not keep its text. fromISO8601UTC prints a
        // stack trace and returns null, so the field ends up the same as when the key is missing.
        setDatum(json.isNull("datum") ? null : fromISO8601UTC(json.optString("datum")));
        setDatumbuchung(json.isNull("datumbuchung") ? null : fromISO8601UTC(json.optString("datumbuchung")));
        setFahrzeit(json.isNull("fahrzeit") ? null : fromISO8601UTC(json.optString("fahrzeit")));
        setEndzeit(json.isNull("endzeit") ? null : fromISO8601UTC(json.optString("endzeit")));
        setEinheit(json.isNull("einheit") ? "" : json.optString("einheit"));
        // optDouble returns NaN, not 0, for a present value that does not parse as a number. A
        // German-style "12,5" gives NaN, and NaN then spreads through any sum that uses the field.
        // The same holds for every optDouble field below.
        setGesamtpreis(json.isNull("gesamtpreis") ? 0 : json.optDouble("gesamtpreis"));
        setKategorie(json.isNull("kategorie") ? "" : json.optString("kategorie"));
        setKmfirma(json.isNull("kmfirma") ? 0 : json.optDouble("kmfirma"));
        setKmprivat(json.isNull("kmprivat") ? 0 : json.optDouble("kmprivat"));
        setKundennr(json.isNull("kundennr") ? "" : json.optString("kundennr"));
        setLbhthg(json.isNull("lbhthg") ? "" : json.optString("lbhthg"));
        setLbhtog(json.isNull("lbhtog") ? "" : json.optString("lbhtog"));
        setLbhtlg(json.isNull("lbhtlg") ? "" : json.optString("lbhtlg"));
        setMenge(json.isNull("menge") ? 0 : json.optDouble("menge"));
        // optInt falls back to 0 for a present value that cannot be read as a number, so a broken
        // value and a real zero look the same.
        setMinuten(json.isNull("minuten") ? 0 : json.optInt("minuten"));
        setMitarbeiter(json.isNull("mitarbeiter") ? "" : json.optString("mitarbeiter"));
        setNaechtigung(json.isNull("naechtigung") ? "" : json.optString("naechtigung"));
        setNotiz(json.isNull("notiz") ? "" : json.optString("notiz"));
        setProjektnr(json.isNull("projektnr") ? "" : json.optString("projektnr"));
        setSachbearbeiter(json.isNull("sachbearbeiter") ? "" : json.optString("sachbearbeiter"));
        setStartzeit(json.isNull("startzeit") ? null : fromISO8601UTC(json.optString("startzeit")));
        setStunden(json.isNull("stunden") ? 0 : json.optDouble("stunden"));
        setStundenmehr(json.isNull("stundenmehr") ? 0 : json.optDouble("stundenmehr"));
        setStundennormal(json.isNull("stundennormal") ? 0 : json.optDouble("stundennormal"));
        setStunden50proz(json.isNull("stunden50proz") ? 0 : json.optDouble("stunden50proz"));
        setStunden100proz(json.isNull("stunden100proz") ? 0 : json.optDouble("stunden100proz"));
        setStundenzula(json.isNull("stundenzula") ? 0 : json.optDouble("stundenzula"));
        setStundenzulb(json.isNull("stundenzulb") ? 0 : json.optDouble("stundenzulb"));
        setTaetigkeit(json.isNull("taetigkeit") ? "" : json.optString("taetigkeit"));
        setType(json.isNull("type") ? "" : json.optString("type"));
        setZbelegnr(json.isNull("zbelegnr") ? "" : json.optString("zbelegnr"));
        setZulagen123(json.isNull("zulagen123") ? "" : json.optString("zulagen123"));
    }

    /**
     * Builds a new SimpleDateFormat on every call, in the device's default locale and time zone. A
     * pattern such as "dd.MM.yyyy" yields day, month and four-digit year separated by dots. An
     * invalid pattern throws IllegalArgumentException even though datum is set.
     */
    public String getDatumFormat(String format) {
        if (datum != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(datum);
        } else {
            return "";
        }
    }

    /**
     * Same steps as getDatumFormat, applied to datumbuchung. The empty result for a null date
     * cannot be told apart from a pattern that formats to nothing.
     */
    public String getDatumbuchungFormat(String format) {
        if (datumbuchung != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(datumbuchung);
        } else {
            return "";
        }
    }

    /**
     * Same steps as getDatumFormat, applied to fahrzeit. With a pattern like "HH:mm", only the
     * time of day shows.
     */
    public String getFahrzeitFormat(String format) {
        if (fahrzeit != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(fahrzeit);
        } else {
            return "";
        }
    }

    /**
     * Same steps as getDatumFormat, applied to endzeit, with its own formatter instance for each
     * call.
     */
    public String getEndzeitFormat(String format) {
        if (endzeit != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(endzeit);
        } else {
            return "";
        }
    }

    /**
     * Same steps as getDatumFormat, applied to startzeit. A null start time gives an empty string,
     * not an exception.
     */
    public String getStartzeitFormat(String format) {
        if (startzeit != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(startzeit);
        } else {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKennung() {
        return kennung;
    }

    public void setKennung(String kennung) {
        this.kennung = kennung;
    }

    public int getIdnroffice() {
        return idnroffice;
    }

    public void setIdnroffice(int idnroffice) {
        this.idnroffice = idnroffice;
    }

    public String getSatzart() {
        return satzart;
    }

    public void setSatzart(String satzart) {
        this.satzart = satzart;
    }

    public String getSatztype() {
        return satztype;
    }

    public void setSatztype(String satztype) {
        this.satztype = satztype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBelegjahr() {
        return belegjahr;
    }

    public void setBelegjahr(String belegjahr) {
        this.belegjahr = belegjahr;
    }

    public String getBelegnr() {
        return belegnr;
    }

    public void setBelegnr(String belegnr) {
        this.belegnr = belegnr;
    }

    public String getBelegvariante() {
        return belegvariante;
    }

    public void setBelegvariante(String belegvariante) {
        this.belegvariante = belegvariante;
    }

    public boolean isCheckdurchlaeufer() {
        return checkdurchlaeufer;
    }

    public void setCheckdurchlaeufer(boolean checkdurchlaeufer) {
        this.checkdurchlaeufer = checkdurchlaeufer;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Date getDatumbuchung() {
        return datumbuchung;
    }

    public void setDatumbuchung(Date datumbuchung) {
        this.datumbuchung = datumbuchung;
    }

    public Date getFahrzeit() {
        return fahrzeit;
    }

    public void setFahrzeit(Date fahrzeit) {
        this.fahrzeit = fahrzeit;
    }

    public Date getEndzeit() {
        return endzeit;
    }

    public void setEndzeit(Date endzeit) {
        this.endzeit = endzeit;
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public double getGesamtpreis() {
        return gesamtpreis;
    }

    public void setGesamtpreis(double gesamtpreis) {
        this.gesamtpreis = gesamtpreis;
    }

    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    public double getKmfirma() {
        return kmfirma;
    }

    public void setKmfirma(double kmfirma) {
        this.kmfirma = kmfirma;
    }

    public double getKmprivat() {
        return kmprivat;
    }

    public void setKmprivat(double kmprivat) {
        this.kmprivat = kmprivat;
    }

    public String getKundennr() {
        return kundennr;
    }

    public void setKundennr(String kundennr) {
        this.kundennr = kundennr;
    }

    public String getLbhthg() {
        return lbhthg;
    }

    public void setLbhthg(String lbhthg) {
        this.lbhthg = lbhthg;
    }

    public String getLbhtog() {
        return lbhtog;
    }

    public void setLbhtog(String lbhtog) {
        this.lbhtog = lbhtog;
    }

    public String getLbhtlg() {
        return lbhtlg;
    }

    public void setLbhtlg(String lbhtlg) {
        this.lbhtlg = lbhtlg;
    }

    public double getMenge() {
        return menge;
    }

    public void setMenge(double menge) {
        this.menge = menge;
    }

    public int getMinuten() {
        return minuten;
    }

    public void setMinuten(int minuten) {
        this.minuten = minuten;
    }

    public String getMitarbeiter() {
        return mitarbeiter;
    }

    public void setMitarbeiter(String mitarbeiter) {
        this.mitarbeiter = mitarbeiter;
    }

    public String getNaechtigung() {
        return naechtigung;
    }

    public void setNaechtigung(String naechtigung) {
        this.naechtigung = naechtigung;
    }

    public String getNotiz() {
        return notiz;
    }

    public void setNotiz(String notiz) {
        this.notiz = notiz;
    }

    public String getProjektnr() {
        return projektnr;
    }

    public void setProjektnr(String projektnr) {
        this.projektnr = projektnr;
    }

    public String getSachbearbeiter() {
        return sachbearbeiter;
    }

    public void setSachbearbeiter(String sachbearbeiter) {
        this.sachbearbeiter = sachbearbeiter;
    }

    public Date getStartzeit() {
        return startzeit;
    }

    public void setStartzeit(Date startzeit) {
        this.startzeit = startzeit;
    }

    public double getStunden() {
        return stunden;
    }

    public void setStunden(double stunden) {
        this.stunden = stunden;
    }

    public double getStundenmehr() {
        return stundenmehr;
    }

    public void setStundenmehr(double stundenmehr) {
        this.stundenmehr = stundenmehr;
    }

    public double getStundennormal() {
        return stundennormal;
    }

    public void setStundennormal(double stundennormal) {
        this.stundennormal = stundennormal;
    }

    public double getStunden50proz() {
        return stunden50proz;
    }

    public void setStunden50proz(double stunden50proz) {
        this.stunden50proz = stunden50proz;
    }

    public double getStunden100proz() {
        return stunden100proz;
    }

    public void setStunden100proz(double stunden100proz) {
        this.stunden100proz = stunden100proz;
    }

    public double getStundenzula() {
        return stundenzula;
    }

    public void setStundenzula(double stundenzula) {
        this.stundenzula = stundenzula;
    }

    public double getStundenzulb() {
        return stundenzulb;
    }

    public void setStundenzulb(double stundenzulb) {
        this.stundenzulb = stundenzulb;
    }

    public String getTaetigkeit() {
        return taetigkeit;
    }

    public void setTaetigkeit(String taetigkeit) {
        this.taetigkeit = taetigkeit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZbelegnr() {
        return zbelegnr;
    }

    public void setZbelegnr(String zbelegnr) {
        this.zbelegnr = zbelegnr;
    }

    public String getZulagen123() {
        return zulagen123;
    }

    public void setZulagen123(String zulagen123) {
        this.zulagen123 = zulagen123;
    }

    /**
     * Parses with the pattern below in the device's default time zone. No UTC zone is set on the
     * formatter, so the same string maps to different instants on devices in different zones.
     * Returns null for an unparseable string, and the constructor stores that null.
     */
    public static Date fromISO8601UTC(String dateStr) {
        // The formatter is lenient by default, so an out-of-range part such as month 13 rolls over
        // into the next year instead of failing.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            // parse reads from the start and ignores trailing text, so fractional seconds or a
            // zone suffix after the seconds are dropped silently. The string must begin with
            // year-month-dayThour:minute:second or a ParseException follows.
            return df.parse(dateStr);
        } catch (ParseException e) {
            // The failure is only printed and the caller gets null, so a malformed date leaves the
            // record without that date and no exception is thrown.
            e.printStackTrace();

            return null;
        }
    }
}
