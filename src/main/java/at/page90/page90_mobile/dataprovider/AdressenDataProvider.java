/*
 * Holds one record of twenty-five values in private fields: one int, one boolean, three doubles
 * and twenty Strings. Each field is read and written only through its paired getAdresse_ and
 * setAdresse_ method. The constructor fills every field through those setters, so an object is
 * complete once built and can then be changed one field at a time. No setter checks or converts
 * its argument. Null or empty Strings and any double, including negative values or NaN, are stored
 * and returned unchanged.
 */
package at.page90.page90_mobile.dataprovider;

public class AdressenDataProvider {
	/**
	 * Stored exactly as passed; nothing here checks the range or whether another object has the
	 * same value.
	 */
	private int id;
	private boolean checklieferstop;
	/**
	 * The constructor writes this field twice from the same kundennr argument, so the stored value
	 * is simply that argument.
	 */
	private String kundennr;
	
	private String email1;
	/**
	 * The three doubles are primitives, so they can never be null; a stored 0.0 looks the same as
	 * a value the caller never really knew.
	 */
	private double fahrtzeit;
	private double fahrtkm;
	private double fahrtpauschal;
	private String fahrtpauschcode;
	private String fax;
	private String geschlecht;
	private String mobil;
	private String name1;
	private String name2;
	private String staat;
	/**
	 * notiz and notizplain are independent fields: setting one never updates the other, and the
	 * class keeps no link between them.
	 */
	private String notiz;
	private String notizplain;
	private String ort;
	private String plz;
	private String strasse;
	private String telefon1;
	private String telefon2;
	private String telefon3;
	private String titel;
	private String uid;
	private String vorname;
	
	
	
	/**
	 * The parameter order differs from the field order. kundennr comes after geschlecht, not after
	 * checklieferstop.
	 * Many neighbouring parameters share the type String or double, so swapped positional
	 * arguments still compile.
	 */
	public AdressenDataProvider(int id, boolean checklieferstop, String email1, 
									double fahrtzeit, double fahrtkm, double fahrtpauschal, 
									String fahrtpauschcode, String fax, String geschlecht, String kundennr, String mobil, String name1, String name2, 
									String staat, String notiz, String notizplain, 
									String ort, String plz, String strasse, 
									String telefon1, String telefon2, String telefon3, String titel, 
									String uid, String vorname){
		
		// Every field is assigned through its public setter rather than directly, so any check
		// later added to a setter also runs at construction. A subclass that overrides a setter
		// would have that override run here, before the subclass's own fields are initialised.
		setAdresse_id(id);		
		setAdresse_kundennr(kundennr);
		setAdresse_checklieferstop(checklieferstop);
		setAdresse_email1(email1);
		setAdresse_fahrtzeit(fahrtzeit);
		setAdresse_fahrtkm(fahrtkm);
		setAdresse_fahrtpauschal(fahrtpauschal);
		setAdresse_fahrtpauschcode(fahrtpauschcode);
		setAdresse_fax(fax);
		setAdresse_geschlecht(geschlecht);
		setAdresse_kundennr(kundennr);
		setAdresse_mobil(mobil);
		setAdresse_name1(name1);
		setAdresse_name2(name2);
		setAdresse_staat(staat);
		setAdresse_notiz(notiz);
		setAdresse_notizplain(notizplain);
		setAdresse_ort(ort);
		setAdresse_plz(plz);
		setAdresse_strasse(strasse);
		setAdresse_telefon1(telefon1);
		setAdresse_telefon2(telefon2);
		setAdresse_telefon3(telefon3);
		setAdresse_titel(titel);
		setAdresse_uid(uid);
		setAdresse_vorname(vorname);
		
		
		
	}
	
	public int getAdresse_id() {
		return id;
	}
	public void setAdresse_id(int id) {
		this.id = id;
	}
	/**
	 * Uses the get prefix like every other accessor here, even though the value is a primitive
	 * boolean.
	 */
	public boolean getAdresse_checklieferstop() {
		return checklieferstop;
	}
	public void setAdresse_checklieferstop(boolean checklieferstop) {
		this.checklieferstop = checklieferstop;
	}
	public String getAdresse_kundennr() {
		return kundennr;
	}
	public void setAdresse_kundennr(String kundennr) {
		this.kundennr = kundennr;
	}
	public String getAdresse_email1() {
		return email1;
	}
	public void setAdresse_email1(String email1) {
		this.email1 = email1;
	}
	public double getAdresse_fahrtzeit() {
		return fahrtzeit;
	}
	public void setAdresse_fahrtzeit(double fahrtzeit) {
		this.fahrtzeit = fahrtzeit;
	}
	public double getAdresse_fahrtkm() {
		return fahrtkm;
	}
	public void setAdresse_fahrtkm(double fahrtkm) {
		this.fahrtkm = fahrtkm;
	}
	public double getAdresse_fahrtpauschal() {
		return fahrtpauschal;
	}
	public void setAdresse_fahrtpauschal(double fahrtpauschal) {
		this.fahrtpauschal = fahrtpauschal;
	}
	public String getAdresse_fahrtpauschcode() {
		return fahrtpauschcode;
	}
	public void setAdresse_fahrtpauschcode(String fahrtpauschcode) {
		this.fahrtpauschcode = fahrtpauschcode;
	}
	public String getAdresse_fax() {
		return fax;
	}
	public void setAdresse_fax(String fax) {
		this.fax = fax;
	}
	public String getAdresse_geschlecht() {
		return geschlecht;
	}
	public void setAdresse_geschlecht(String geschlecht) {
		this.geschlecht = geschlecht;
	}
	public String getAdresse_mobil() {
		return mobil;
	}
	public void setAdresse_mobil(String mobil) {
		this.mobil = mobil;
	}
	public String getAdresse_name1() {
		return name1;
	}
	public void setAdresse_name1(String name1) {
		this.name1 = name1;
	}
	public String getAdresse_name2() {
		return name2;
	}
	public void setAdresse_name2(String name2) {
		this.name2 = name2;
	}
	/**
	 * Plain text with no format or code check; whatever the caller passes is returned as is.
	 */
	public String getAdresse_staat() {
		return staat;
	}
	public void setAdresse_staat(String staat) {
		this.staat = staat;
	}
	public String getAdresse_notiz() {
		return notiz;
	}
	public void setAdresse_notiz(String notiz) {
		this.notiz = notiz;
	}
	public String getAdresse_notizplain() {
		return notizplain;
	}
	public void setAdresse_notizplain(String notizplain) {
		this.notizplain = notizplain;
	}
	public String getAdresse_ort() {
		return ort;
	}
	public void setAdresse_ort(String ort) {
		this.ort = ort;
	}
	public String getAdresse_plz() {
		return plz;
	}
	public void setAdresse_plz(String plz) {
		this.plz = plz;
	}
	public String getAdresse_strasse() {
		return strasse;
	}
	public void setAdresse_strasse(String strasse) {
		this.strasse = strasse;
	}
	/**
	 * telefon1 to telefon3 are three separate slots: no setter moves a value between them or
	 * rejects the same text in two of them.
	 */
	public String getAdresse_telefon1() {
		return telefon1;
	}
	public void setAdresse_telefon1(String telefon1) {
		this.telefon1 = telefon1;
	}
	public String getAdresse_telefon2() {
		return telefon2;
	}
	public void setAdresse_telefon2(String telefon2) {
		this.telefon2 = telefon2;
	}
	public String getAdresse_telefon3() {
		return telefon3;
	}
	public void setAdresse_telefon3(String telefon3) {
		this.telefon3 = telefon3;
	}
	public String getAdresse_titel() {
		return titel;
	}
	public void setAdresse_titel(String titel) {
		this.titel = titel;
	}
	public String getAdresse_uid() {
		return uid;
	}
	/**
	 * Stored as text with no format check, unlike the int held by id.
	 */
	public void setAdresse_uid(String uid) {
		this.uid = uid;
	}
	public String getAdresse_vorname() {
		return vorname;
	}
	/**
	 * Overwrites the previous value; nothing else in the object is recalculated from it.
	 */
	public void setAdresse_vorname(String vorname) {
		this.vorname = vorname;
	}
	
	
	
}
