/*
 * Holds one entry read from a JSON object as text fields, decimal number fields, an int id and one
 * flag. The constructor fills every field through its setter, turning missing or JSON-null keys
 * into "" for text and 0 for numbers. After that the getters and setters give plain access with no
 * further checks or conversion.
 */
package at.page90.page90_mobile.dataprovider;

import org.json.JSONObject;

public class LohnDataProvider {

    /**
     * 0 when the JSON has no usable id.
     */
    private int lohn_id;
    private String lohn_mandant;
    private String lohn_lohntype;
    private String lohn_kuerzel;
    private String lohn_nummer;
    private String lohn_taetigkeit;
    private String lohn_kategorie;
    private String lohn_mitarbeiter;
    private String lohn_einheit;
    private double lohn_eklohnprostd;
    private double lohn_vklohnprostd;
    private double lohn_fahrzeit;
    private double lohn_fahrtkosten;
    private String lohn_fixnr;
    private double lohn_km;
    private boolean lohn_checkprivatkm;

    /**
     * isNull is true for a missing key as well as for JSON null, so both give the defaults; a
     * present value of another type goes through the opt method instead, where optInt gives 0 and
     * optDouble gives NaN for text that is not a number, and optString turns a number into its
     * text, e.g. "nummer": 17 becomes "17".
     */
    public LohnDataProvider(JSONObject json) {
        // Each value goes through its setter rather than a direct assignment, so any change to a
        // setter also applies while parsing.
        setLohn_id(json.isNull("id") ? 0 : json.optInt("id"));
        setLohn_mandant(json.isNull("mandant") ? "" : json.optString("mandant"));
        setLohn_lohntype(json.isNull("lohntype") ? "" : json.optString("lohntype"));
        setLohn_kuerzel(json.isNull("kuerzel") ? "" : json.optString("kuerzel"));
        setLohn_nummer(json.isNull("nummer") ? "" : json.optString("nummer"));
        setLohn_taetigkeit(json.isNull("taetigkeit") ? "" : json.optString("taetigkeit"));
        setLohn_kategorie(json.isNull("kategorie") ? "" : json.optString("kategorie"));
        setLohn_mitarbeiter(json.isNull("mitarbeiter") ? "" : json.optString("mitarbeiter"));
        setLohn_einheit(json.isNull("einheit") ? "" : json.optString("einheit"));
        // Numbers come out as double whether the JSON holds an int or a decimal, e.g. 45 becomes
        // 45.0.
        setLohn_eklohnprostd(json.isNull("eklohnprostd") ? 0 : json.optDouble("eklohnprostd"));
        setLohn_vklohnprostd(json.isNull("vklohnprostd") ? 0 : json.optDouble("vklohnprostd"));
        setLohn_fahrzeit(json.isNull("fahrzeit") ? 0 : json.optDouble("fahrzeit"));
        setLohn_fahrtkosten(json.isNull("fahrtkosten") ? 0 : json.optDouble("fahrtkosten"));
        setLohn_fixnr(json.isNull("fixnr") ? "" : json.optString("fixnr"));
        setLohn_km(json.isNull("km") ? 0 : json.optDouble("km"));
        // Missing, null or non-numeric values give the fallback 0, so the flag is true only when
        // the value reads as the integer 1, e.g. 1 or "1"; a 2 gives false.
        setLohn_checkprivatkm(json.optInt("checkprivatkm", 0) == 1);
    }

    public int getLohn_id() {
        return lohn_id;
    }

    public void setLohn_id(int lohn_id) {
        this.lohn_id = lohn_id;
    }

    public String getLohn_mandant() {
        return lohn_mandant;
    }

    public void setLohn_mandant(String lohn_mandant) {
        this.lohn_mandant = lohn_mandant;
    }

    public String getLohn_lohntype() {
        return lohn_lohntype;
    }

    public void setLohn_lohntype(String lohn_lohntype) {
        this.lohn_lohntype = lohn_lohntype;
    }

    public String getLohn_kuerzel() {
        return lohn_kuerzel;
    }

    public void setLohn_kuerzel(String lohn_kuerzel) {
        this.lohn_kuerzel = lohn_kuerzel;
    }

    public String getLohn_nummer() {
        return lohn_nummer;
    }

    public void setLohn_nummer(String lohn_nummer) {
        this.lohn_nummer = lohn_nummer;
    }

    public String getLohn_taetigkeit() {
        return lohn_taetigkeit;
    }

    public void setLohn_taetigkeit(String lohn_taetigkeit) {
        this.lohn_taetigkeit = lohn_taetigkeit;
    }

    public String getLohn_kategorie() {
        return lohn_kategorie;
    }

    public void setLohn_kategorie(String lohn_kategorie) {
        this.lohn_kategorie = lohn_kategorie;
    }

    public String getLohn_mitarbeiter() {
        return lohn_mitarbeiter;
    }

    public void setLohn_mitarbeiter(String lohn_mitarbeiter) {
        this.lohn_mitarbeiter = lohn_mitarbeiter;
    }

    public String getLohn_einheit() {
        return lohn_einheit;
    }

    public void setLohn_einheit(String lohn_einheit) {
        this.lohn_einheit = lohn_einheit;
    }

    public double getLohn_eklohnprostd() {
        return lohn_eklohnprostd;
    }

    public void setLohn_eklohnprostd(double lohn_eklohnprostd) {
        this.lohn_eklohnprostd = lohn_eklohnprostd;
    }

    public double getLohn_vklohnprostd() {
        return lohn_vklohnprostd;
    }

    public void setLohn_vklohnprostd(double lohn_vklohnprostd) {
        this.lohn_vklohnprostd = lohn_vklohnprostd;
    }

    public double getLohn_fahrzeit() {
        return lohn_fahrzeit;
    }

    public void setLohn_fahrzeit(double lohn_fahrzeit) {
        this.lohn_fahrzeit = lohn_fahrzeit;
    }

    public double getLohn_fahrtkosten() {
        return lohn_fahrtkosten;
    }

    public void setLohn_fahrtkosten(double lohn_fahrtkosten) {
        this.lohn_fahrtkosten = lohn_fahrtkosten;
    }

    public String getLohn_fixnr() {
        return lohn_fixnr;
    }

    public void setLohn_fixnr(String lohn_fixnr) {
        this.lohn_fixnr = lohn_fixnr;
    }

    public double getLohn_km() {
        return lohn_km;
    }

    public void setLohn_km(double lohn_km) {
        this.lohn_km = lohn_km;
    }

    public boolean getLohn_checkprivatkm() {
        return lohn_checkprivatkm;
    }

    public void setLohn_checkprivatkm(boolean lohn_checkprivatkm) {
        this.lohn_checkprivatkm = lohn_checkprivatkm;
    }
}
