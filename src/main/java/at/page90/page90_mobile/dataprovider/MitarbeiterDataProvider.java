/*
 * Holds one employee record as a plain mutable bean. Each value lives in a private field with a
 * matching getter and setter. Both constructors only forward their arguments to those setters,
 * with no checks, so nulls, empty strings and negative numbers are stored exactly as given. The
 * full constructor fills all seventeen record fields and the short one fills only four. The string
 * form of an object is its user name alone.
 */
package at.page90.page90_mobile.dataprovider;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class MitarbeiterDataProvider {
    /**
     * Package-private and built anew for each object, so no two objects share one instance. The
     * German locale writes and reads a comma as the decimal separator.
     */
    NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);

    private int mitarbeiter_id;
    private String mitarbeiter_vorname;
    private String mitarbeiter_name;
    private String mitarbeiter_telefon;
    private String mitarbeiter_notiz;
    private String mitarbeiter_email;
    private String mitarbeiter_kundennr;
    private String mitarbeiter_adrstamm;
    private String mitarbeiter_benutzer;
    private String mitarbeiter_password;
    private String mitarbeiter_kategorie;
    /**
     * This value is kept as text while vklohn below is a double, so any caller that compares or
     * sums the two must convert this one first.
     */
    private String mitarbeiter_eklohn;
    private double mitarbeiter_vklohn;
    /**
     * Defaults to false when the short constructor is used, because that constructor never sets
     * it.
     */
    private boolean mitarbeiter_ausgeschieden;
    private boolean mitarbeiter_mobilzugriff;
    /**
     * Date is mutable and the setters store the passed reference itself, so a caller that later
     * changes its Date object also changes the value held here.
     */
    private Date mitarbeiter_created;
    private Date mitarbeiter_lastchange;

    /**
     * Ten String parameters sit side by side in this signature. Swapping two of them at a call
     * site still compiles and silently stores each value in the wrong field, so the argument order
     * must match this list exactly.
     */
    public MitarbeiterDataProvider(int mitarbeiter_id,  String mitarbeiter_vorname,  String mitarbeiter_name,  String mitarbeiter_telefon,  String mitarbeiter_notiz,  String mitarbeiter_email,  String mitarbeiter_kundennr,  String mitarbeiter_adrstamm,  String mitarbeiter_benutzer,  String mitarbeiter_password,  String mitarbeiter_kategorie,  String mitarbeiter_eklohn,  double mitarbeiter_vklohn,  boolean mitarbeiter_ausgeschieden,  boolean mitarbeiter_mobilzugriff,  Date mitarbeiter_created,  Date mitarbeiter_lastchange) {
        setMitarbeiter_id(mitarbeiter_id);
        setMitarbeiter_vorname(mitarbeiter_vorname);
        setMitarbeiter_name(mitarbeiter_name);
        setMitarbeiter_telefon(mitarbeiter_telefon);
        setMitarbeiter_notiz(mitarbeiter_notiz);
        setMitarbeiter_email(mitarbeiter_email);
        setMitarbeiter_kundennr(mitarbeiter_kundennr);
        setMitarbeiter_adrstamm(mitarbeiter_adrstamm);
        setMitarbeiter_benutzer(mitarbeiter_benutzer);
        setMitarbeiter_password(mitarbeiter_password);
        setMitarbeiter_kategorie(mitarbeiter_kategorie);
        // Passed through unparsed; whatever text the caller supplies, including null, is what
        // getMitarbeiter_eklohn later returns.
        setMitarbeiter_eklohn(mitarbeiter_eklohn);
        setMitarbeiter_vklohn(mitarbeiter_vklohn);
        setMitarbeiter_ausgeschieden(mitarbeiter_ausgeschieden);
        setMitarbeiter_mobilzugriff(mitarbeiter_mobilzugriff);
        setMitarbeiter_created(mitarbeiter_created);
        setMitarbeiter_lastchange(mitarbeiter_lastchange);
    }

    /**
     * Only id, benutzer, mobilzugriff and vklohn are set here. All other String and Date fields stay
     * null and ausgeschieden stays false, so name, e-mail and timestamp getters return null on
     * such an object.
     */
    public MitarbeiterDataProvider(int mitarbeiter_id, String mitarbeiter_benutzer, boolean mitarbeiter_mobilzugriff, double mitarbeiter_vklohn) {
        // The call order does not matter here, because no setter reads another field.
        setMitarbeiter_id(mitarbeiter_id);
        setMitarbeiter_benutzer(mitarbeiter_benutzer);
        setMitarbeiter_mobilzugriff(mitarbeiter_mobilzugriff);
        setMitarbeiter_vklohn(mitarbeiter_vklohn);
    }

    public int getMitarbeiter_id() {
        return mitarbeiter_id;
    }

    public void setMitarbeiter_id(int mitarbeiter_id) {
        this.mitarbeiter_id = mitarbeiter_id;
    }

    public String getMitarbeiter_vorname() {
        return mitarbeiter_vorname;
    }

    public void setMitarbeiter_vorname(String mitarbeiter_vorname) {
        this.mitarbeiter_vorname = mitarbeiter_vorname;
    }

    public String getMitarbeiter_name() {
        return mitarbeiter_name;
    }

    public void setMitarbeiter_name(String mitarbeiter_name) {
        this.mitarbeiter_name = mitarbeiter_name;
    }

    public String getMitarbeiter_telefon() {
        return mitarbeiter_telefon;
    }

    public void setMitarbeiter_telefon(String mitarbeiter_telefon) {
        this.mitarbeiter_telefon = mitarbeiter_telefon;
    }

    public String getMitarbeiter_notiz() {
        return mitarbeiter_notiz;
    }

    public void setMitarbeiter_notiz(String mitarbeiter_notiz) {
        this.mitarbeiter_notiz = mitarbeiter_notiz;
    }

    public String getMitarbeiter_email() {
        return mitarbeiter_email;
    }

    public void setMitarbeiter_email(String mitarbeiter_email) {
        this.mitarbeiter_email = mitarbeiter_email;
    }

    public String getMitarbeiter_kundennr() {
        return mitarbeiter_kundennr;
    }

    public void setMitarbeiter_kundennr(String mitarbeiter_kundennr) {
        this.mitarbeiter_kundennr = mitarbeiter_kundennr;
    }

    public String getMitarbeiter_adrstamm() {
        return mitarbeiter_adrstamm;
    }

    public void setMitarbeiter_adrstamm(String mitarbeiter_adrstamm) {
        this.mitarbeiter_adrstamm = mitarbeiter_adrstamm;
    }

    public String getMitarbeiter_benutzer() {
        return mitarbeiter_benutzer;
    }

    /**
     * This value is also what toString returns, so changing it changes how the object is shown
     * wherever it is turned into text.
     */
    public void setMitarbeiter_benutzer(String mitarbeiter_benutzer) {
        this.mitarbeiter_benutzer = mitarbeiter_benutzer;
    }

    public String getMitarbeiter_password() {
        return mitarbeiter_password;
    }

    public void setMitarbeiter_password(String mitarbeiter_password) {
        this.mitarbeiter_password = mitarbeiter_password;
    }

    public String getMitarbeiter_kategorie() {
        return mitarbeiter_kategorie;
    }

    public void setMitarbeiter_kategorie(String mitarbeiter_kategorie) {
        this.mitarbeiter_kategorie = mitarbeiter_kategorie;
    }

    public String getMitarbeiter_eklohn() {
        return mitarbeiter_eklohn;
    }

    public void setMitarbeiter_eklohn(String mitarbeiter_eklohn) {
        this.mitarbeiter_eklohn = mitarbeiter_eklohn;
    }

    public double getMitarbeiter_vklohn() {
        return mitarbeiter_vklohn;
    }

    public void setMitarbeiter_vklohn(double mitarbeiter_vklohn) {
        this.mitarbeiter_vklohn = mitarbeiter_vklohn;
    }

    /**
     * Returns the primitive field, so it reads false for an object built by the short constructor.
     */
    public boolean getMitarbeiter_ausgeschieden() {
        return mitarbeiter_ausgeschieden;
    }

    public void setMitarbeiter_ausgeschieden(boolean mitarbeiter_ausgeschieden) {
        this.mitarbeiter_ausgeschieden = mitarbeiter_ausgeschieden;
    }

    public boolean getMitarbeiter_mobilzugriff() {
        return mitarbeiter_mobilzugriff;
    }

    public void setMitarbeiter_mobilzugriff(boolean mitarbeiter_mobilzugriff) {
        this.mitarbeiter_mobilzugriff = mitarbeiter_mobilzugriff;
    }

    public Date getMitarbeiter_created() {
        return mitarbeiter_created;
    }

    /**
     * Stores the reference without copying it. The same applies to setMitarbeiter_lastchange.
     */
    public void setMitarbeiter_created(Date mitarbeiter_created) {
        this.mitarbeiter_created = mitarbeiter_created;
    }

    public Date getMitarbeiter_lastchange() {
        return mitarbeiter_lastchange;
    }

    public void setMitarbeiter_lastchange(Date mitarbeiter_lastchange) {
        this.mitarbeiter_lastchange = mitarbeiter_lastchange;
    }

    @Override
    public String toString() {
        // Returns null when benutzer is null, for example after the short constructor was given a
        // null user name. String concatenation then shows the text null instead of a name.
        return getMitarbeiter_benutzer();
    }
}
