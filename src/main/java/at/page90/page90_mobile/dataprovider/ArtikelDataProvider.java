/*
 * Holds one record of text and number values with getter and setter pairs. The constructor sets
 * only ten fields, id through einheit. Every other field keeps its Java default until its setter
 * is called: null for the Strings and the two Boolean wrappers, 0.0 for the doubles, and the zero
 * char for steuercode. Two accessors do more than store or return: getArtikel_Einheit replaces an
 * empty value with a fixed text, and a String overload of setSteuercode reduces text to one char.
 */
package at.page90.page90_mobile.dataprovider;

public class ArtikelDataProvider {

	private int id;
	private String artikelnr;
	private String hersteller;
	private String herstellernr;
	/**
	 * netto and brutto are stored independently; neither setter derives one from the other, so
	 * changing one leaves the other as it was.
	 */
	private double netto;
	private double brutto;
	private String kurztext;
	private String lagernr;
	private double lagermg;
	private String einheit;
	private String ean;
	/**
	 * Capitalised field name; its setter assigns it without this., which works because the
	 * parameter name differs in case.
	 */
	private String Groesshaendler;

	private String lager;

	private char steuercode;

	private String kostenstelle;

	/**
	 * A Boolean wrapper, not a boolean, so its getter returns null until set; unboxing that null
	 * into a boolean throws NullPointerException.
	 */
	private Boolean checkseriennummer;

	private Boolean checkalterartikel;

	private double ekmat;
	private double eklohn;
	private double vklohn;

	private String lagerort;
	private String filiale;

	public ArtikelDataProvider(int id, String artikelnr, String hersteller, String herstellernr, double netto,
								double brutto, String kurztext, String lagernr, double lagermg, String einheit) {
		setArtikel_id(id);
		setArtikel_artikelnr(artikelnr);
		setArtikel_hersteller(hersteller);
		setArtikel_herstellernr(herstellernr);
		setArtikel_netto(netto);
		setArtikel_brutto(brutto);
		setArtikel_kurztext(kurztext);
		setArtikel_lagernr(lagernr);
		setArtikel_lagermg(lagermg);
		setArtikel_Einheit(einheit);
			
		}

	public int getArtikel_id() {
		return id;
	}

	public void setArtikel_id(int id) {
		this.id = id;
	}

	public String getArtikel_artikelnr() {
		return artikelnr;
	}

	public void setArtikel_artikelnr(String artikelnr) {
		this.artikelnr = artikelnr;
	}

	public String getArtikel_hersteller() {
		return hersteller;
	}

	public void setArtikel_hersteller(String hersteller) {
		this.hersteller = hersteller;
	}

	public String getArtikel_herstellernr() {
		return herstellernr;
	}

	public void setArtikel_herstellernr(String herstellernr) {
		this.herstellernr = herstellernr;
	}

	public double getArtikel_netto() {
		return netto;
	}

	public void setArtikel_netto(double netto) {
		this.netto = netto;
	}

	public double getArtikel_brutto() {
		return brutto;
	}

	public void setArtikel_brutto(double brutto) {
		this.brutto = brutto;
	}

	public String getArtikel_kurztext() {
		return kurztext;
	}

	public void setArtikel_kurztext(String kurztext) {
		this.kurztext = kurztext;
	}

	public String getArtikel_lagernr() {
		return lagernr;
	}

	public void setArtikel_lagernr(String lagernr) {
		this.lagernr = lagernr;
	}
	
	public double getArtikel_lagermg() {
		return lagermg;
	}

	public void setArtikel_lagermg(double lagermg) {
		this.lagermg = lagermg;
	}
	
	/**
	 * Stores the text as given; the substitution for empty text happens only in the getter, so the
	 * field itself keeps the empty value.
	 */
	public void setArtikel_Einheit(String einheit) {
		this.einheit = einheit;
	}
	public String  getArtikel_Einheit() {
		// Calls length(), so einheit must be non-null when read. Empty text is reported as "ST";
		// any other value, even " ", is returned as stored. For example, "" gives "ST" and "m"
		// gives "m".
		if (einheit.length() == 0) {
			return "ST";
		} else {
			return einheit;
		}
	}

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getGroesshaendler() {
		return Groesshaendler;
	}

	public void setGroesshaendler(String groesshaendler) {
		Groesshaendler = groesshaendler;
	}

	public String getLager() {
		return lager;
	}

	public void setLager(String lager) {
		this.lager = lager;
	}

	public char getSteuercode() {
		return steuercode;
	}

	public void setSteuercode(char steuercode) {
		this.steuercode = steuercode;
	}

	/**
	 * Keeps only the first character and discards the rest, so "A12" stores 'A'. Empty text stores
	 * '2'. Calls length(), so the argument must be non-null.
	 */
	public void setSteuercode(String value) {
		if (value.length() > 0) {
			this.steuercode = (value.toCharArray()[0]);
		} else {
			this.steuercode = '2';
		}
	}

	public String getKostenstelle() {
		return kostenstelle;
	}

	public void setKostenstelle(String kostenstelle) {
		this.kostenstelle = kostenstelle;
	}

	public Boolean getCheckseriennummer() {
		return checkseriennummer;
	}

	public void setCheckseriennummer(Boolean checkseriennummer) {
		this.checkseriennummer = checkseriennummer;
	}

	public Boolean getCheckalterartikel() {
		return checkalterartikel;
	}

	public void setCheckalterartikel(Boolean checkalterartikel) {
		this.checkalterartikel = checkalterartikel;
	}

	/**
	 * ekmat, eklohn and vklohn are not set by the constructor and read 0.0 until their setters are
	 * called.
	 */
	public double getEkmat() {
		return ekmat;
	}

	public void setEkmat(double ekmat) {
		this.ekmat = ekmat;
	}

	public double getEklohn() {
		return eklohn;
	}

	public void setEklohn(double eklohn) {
		this.eklohn = eklohn;
	}

		public void setVklohn(double vklohn) {
		this.vklohn = vklohn;
	}

	public double getVklohn() {
		return vklohn;
	}

	public String getLagerort() {
		return this.lagerort;
	}

	public void setLagerort(String lagerort) {
		this.lagerort = lagerort;
	}

	/**
	 * Like lagerort, this is filled only through its setter; an object built by the constructor
	 * alone returns null here.
	 */
	public String getFiliale() {
		return this.filiale;
	}

	public void setFiliale(String filiale) {
		this.filiale = filiale;
	}
}
