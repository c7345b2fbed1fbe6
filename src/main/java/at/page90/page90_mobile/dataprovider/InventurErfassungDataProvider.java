/*
 * Holds one inventory capture record and converts it to and from a fixed-width 1024-character
 * block, in which each value sits at a set offset and width. Values come either from a
 * BelegFileDataProvider, by writing them into a blank block and reading them back, or from an
 * existing block string. Both constructors then fill the string fields with getString and the
 * prices with the German NumberFormat. Callers read and change the fields through the accessors,
 * and getrawblock writes all fields into a fresh block for storing. The raw array and the fields
 * are separate state: the setters never touch the array, so only getrawblock brings it up to date.
 */
package at.page90.page90_mobile.dataprovider;

import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class InventurErfassungDataProvider {
	@Expose(deserialize = true, serialize = true)
	private boolean newelement;

	@Expose(deserialize = true, serialize = true)
	private int position;

	/**
	 * Uses German grouping and decimal signs, so "1.234,50" parses as 1234.5. parse reads a
	 * leading number and throws ParseException only when none is found, as with an empty string.
	 */
	NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);

	/**
	 * The fixed-width block itself. When Gson filters on Expose, these flags keep it out of JSON
	 * output and input, so a JSON copy carries only the parsed fields and getrawblock must rebuild
	 * the block.
	 */
	@Expose(deserialize = false, serialize = false)
	private char[] rawerfassung;

	/**
	 * Size of the block the fields came from: 1024 for a built block, or the string's length for a
	 * parsed one.
	 */
	@Expose(deserialize = true, serialize = true)
	private int length;

	@Expose(deserialize = true, serialize = true)
	private String bezeichnung1;

	@Expose(deserialize = true, serialize = true)
	private String bezeichnung2;

	@Expose(deserialize = true, serialize = true)
	private String invmenge;

	@Expose(deserialize = true, serialize = true)
	private String sachbearb;

	@Expose(deserialize = true, serialize = true)
	private String datumInvScan;

	@Expose(deserialize = true, serialize = true)
	private String type;

	@Expose(deserialize = true, serialize = true)
	private String lagermenge;

	@Expose(deserialize = true, serialize = true)
	private String einheit;

	@Expose(deserialize = true, serialize = true)
	private String lagernr;

	@Expose(deserialize = true, serialize = true)
	private String datum;

	@Expose(deserialize = true, serialize = true)
	private String artikelnr;

	@Expose(deserialize = true, serialize = true)
	private String herstellernr;

	@Expose(deserialize = true, serialize = true)
	private String hersteller;

	@Expose(deserialize = true, serialize = true)
	private String ean;

	@Expose(deserialize = true, serialize = true)
	private String grosshaendler;

	@Expose(deserialize = true, serialize = true)
	private String filiale;

	@Expose(deserialize = true, serialize = true)
	private String stellage;

	@Expose(deserialize = true, serialize = true)
	private double lp_netto;

	@Expose(deserialize = true, serialize = true)
	private double ek_netto;

	@Expose(deserialize = true, serialize = true)
	private double vk_netto;

	@Expose(deserialize = true, serialize = true)
	private double vk_brutto;

	public InventurErfassungDataProvider() {
	}

	/**
	 * Builds a blank block, writes the BelegFileDataProvider values into it, then reads the fields
	 * back from that block.
	 */
	public InventurErfassungDataProvider(BelegFileDataProvider belegFile) {
		rawerfassung = new char[1024];
		for (int idx = 0; idx < rawerfassung.length; idx++)
			rawerfassung[idx] = ' ';
		length = rawerfassung.length;

		// The text fills 80 chars at 16, which are read back below as two 40-char halves.
		setBelegString(belegFile.getText(), 16, 80);

		bezeichnung1 = getString(16, 40);
		bezeichnung2 = getString(56, 40);

		// Writing and then reading each value sets it to its field width. A 3-char unit "Stk"
		// reads back as "Stk ", a 20-char article number keeps its first 15 chars, and a null
		// value from belegFile leaves blanks.
		setBelegDouble(belegFile.getMenge(), 520, 12, 2);
		invmenge = getString(520, 12);

		setBelegString(belegFile.getMitarbeiter(), 576, 16);
		sachbearb = getString(576, 16);

		// The scan date, type, datum, filiale and stellage get nothing from belegFile, so they
		// read back as blank strings of their widths.
		datumInvScan = getString(560, 16);

		type = getString(96, 20);

		setBelegDouble(belegFile.getLagermenge(), 374, 10, 2);
		lagermenge = getString(374, 10);

		setBelegString(belegFile.getEinheit(), 384, 4);
		einheit = getString(384, 4);

		setBelegString(belegFile.getLagernr(), 328, 8);
		lagernr = getString(328, 8);

		datum = getString(320, 8);

		setBelegString(belegFile.getArtikelnr(), 209, 15);
		artikelnr = getString(209, 15);

		setBelegString(belegFile.getHerstellernr(), 257, 15);
		herstellernr = getString(257, 15);

		setBelegString(belegFile.getHersteller(), 248, 8);
		hersteller = getString(248, 8);

		setBelegString(belegFile.getEan(), 307, 13);
		ean = getString(307, 13);

		setBelegString(belegFile.getGroesshaendler(), 272, 8);
		grosshaendler = getString(272, 8);

		filiale = getString(434, 2);
		stellage = getString(448, 4);

		// This constructor never writes the price areas. The first parse therefore meets an empty
		// string and throws, and all four prices stay 0.0.
		try {
			lp_netto = format.parse(getStringTrim(132, 12)).doubleValue();
			ek_netto = format.parse(getStringTrim(148, 12)).doubleValue();
			vk_netto = format.parse(getStringTrim(164, 12)).doubleValue();
			vk_brutto = format.parse(getStringTrim(186, 12)).doubleValue();
		} catch (ParseException e) {
		}

	}

	/**
	 * Parses an existing block, which must hold at least 592 chars, the end of the sachbearb
	 * field, or getString throws IndexOutOfBoundsException. The string fields keep their padding;
	 * only the prices are trimmed before parsing.
	 */
	public InventurErfassungDataProvider(String strerfassung) {
		rawerfassung = strerfassung.toCharArray();
		length = rawerfassung.length;

		bezeichnung1 = getString(16, 40);
		bezeichnung2 = getString(56, 40);

		invmenge = getString(520, 12);

		sachbearb = getString(576, 16);

		datumInvScan = getString(560, 16);

		type = getString(96, 20);

		lagermenge = getString(374, 10);

		einheit = getString(384, 4);

		lagernr = getString(328, 8);

		datum = getString(320, 8);

		artikelnr = getString(209, 15);

		herstellernr = getString(257, 15);

		hersteller = getString(248, 8);

		ean = getString(307, 13);

		grosshaendler = getString(272, 8);

		filiale = getString(434, 2);
		stellage = getString(448, 4);

		// A ParseException on any price skips the ones after it, which keep 0.0. Trailing text
		// after a number is ignored, because parse reads only the leading number.
		try {
			lp_netto = format.parse(getStringTrim(132, 12)).doubleValue();
			ek_netto = format.parse(getStringTrim(148, 12)).doubleValue();
			vk_netto = format.parse(getStringTrim(164, 12)).doubleValue();
			vk_brutto = format.parse(getStringTrim(186, 12)).doubleValue();
		} catch (ParseException e) {
		}
	}

	/**
	 * 
	 * @return Rohdatenblock zum speichern
	 */
	public char[] getrawblock() {
		// Starts from a blank block each time, so anything the old array held outside the listed
		// fields is lost, and a null field stays blank.
		rawerfassung = new char[1024];
		for (int idx = 0; idx < rawerfassung.length; idx++)
			rawerfassung[idx] = ' ';
		length = rawerfassung.length;

		// The halves are joined and cut to 80 chars, so name text past 80 chars in total is
		// dropped.
		setBelegString(bezeichnung1 + bezeichnung2, 16, 80);

		setBelegString(invmenge, 520, 12);

		setBelegString(sachbearb, 576, 16);

		setBelegString(datumInvScan, 560, 16);

		setBelegString(type, 96, 20);

		setBelegString(lagermenge, 374, 10);

		setBelegString(einheit, 384, 4);

		setBelegString(lagernr, 328, 8);

		setBelegString(datum, 320, 8);

		setBelegString(artikelnr, 209, 15);

		setBelegString(herstellernr, 257, 15);

		setBelegString(hersteller, 248, 8);

		setBelegString(ean, 307, 13);

		setBelegString(grosshaendler, 272, 8);

		setBelegString(filiale, 434, 2);
		setBelegString(stellage, 448, 4);

		// Prices are written right-aligned with two German decimals, so 12.5 becomes "
		// 12,50" in 12 chars.
		setBelegDouble(lp_netto, 132, 12, 2);
		setBelegDouble(ek_netto, 148, 12, 2);
		setBelegDouble(vk_netto, 164, 12, 2);
		setBelegDouble(vk_brutto, 186, 12, 2);

		return rawerfassung;
	}

	/**
	 * Returns the field with its padding. position plus length must not exceed the array length,
	 * or String.valueOf throws IndexOutOfBoundsException.
	 */
	public String getString(int position, int length) {
		return String.valueOf(rawerfassung, position, length);
	}

	public String getStringTrim(int position, int length) {
		return String.valueOf(rawerfassung, position, length).trim();
	}

	/**
	 * Copies the text, cut to length, then pads with blanks up to length. A null value leaves the
	 * area as it was.
	 */
	public void setBelegString(String hinzufuegen, int position, int length) {
		// There is no bounds check here: position plus length must fit in the array, or the loop
		// throws ArrayIndexOutOfBoundsException after a partial write.
		if (hinzufuegen != null) {
			int i, size;
			size = Math.min(hinzufuegen.length(), length);
			for (i = 0; i < size; i++)
				rawerfassung[position + i] = hinzufuegen.charAt(i);
			for (; i < length; i++)
				rawerfassung[position + i] = ' ';
		}
	}

	/**
	 * Formats the value right-aligned to at least length chars with nachkommastellen German
	 * decimals, then copies the first length chars. For example, 5.5 with length 10 and 2 decimals
	 * gives "      5,50". A wider result keeps only its leading chars.
	 */
	public void setBelegDouble(double hinzufuegen, int position, int length,
			int nachkommastellen) {
		int i;
		char[] tmp;
		tmp = String.format(Locale.GERMAN,
				"%" + length + "." + nachkommastellen + "f", hinzufuegen)
				.toCharArray();
		for (i = 0; i < length; i++)
			rawerfassung[position + i] = tmp[i];
	}

	public String getLagermenge() {
		return lagermenge;
	}

	public void setLagermenge(String lagermenge) {
		this.lagermenge = lagermenge;
	}

	public void setLagermenge(Double lagermenge) {
		// Width 10 matches the lagermenge field at 374, so getrawblock stores the value unchanged;
		// 7.0 becomes "      7,00".
		this.lagermenge = String.format(Locale.GERMAN, "%10.2f", lagermenge);
	}

	public String getBezeichnung1() {
		return bezeichnung1;
	}

	public void setBezeichnung1(String bezeichnung1) {
		this.bezeichnung1 = bezeichnung1;
	}

	public String getBezeichnung2() {
		return bezeichnung2;
	}

	public void setBezeichnung2(String bezeichnung2) {
		this.bezeichnung2 = bezeichnung2;
	}

	public String getBezeichnung() {
		// Halves read from a block keep their padding, so the joined text can contain blanks in
		// the middle.
		return bezeichnung1 + bezeichnung2;
	}

	/**
	 * Splits at 40 chars across the two halves. For 40 chars or fewer, bezeichnung2 is emptied.
	 */
	public void setBezeichnung(String bezeichnung) {
		// A null argument throws NullPointerException here.
		if (bezeichnung.length() > 40) {
			this.bezeichnung1 = bezeichnung.substring(0, 40);
			this.bezeichnung2 = bezeichnung.substring(40);
		} else {
			this.bezeichnung1 = bezeichnung;
			this.bezeichnung2 = "";
		}
	}

	public int getLength() {
		return length;
	}

	/**
	 * Only stores the number; the array is not resized.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	public String getInvmenge() {
		return invmenge;
	}

	public Double getInvmengeDouble() {
		try {
			// Menge is stored right-aligned with leading blanks
			return format.parse(invmenge.trim()).doubleValue();
		} catch (ParseException e) {
			// A blank or non-numeric quantity, such as a fresh blank field, gives 0. A null
			// invmenge throws NullPointerException before the parse instead.
			return Double.valueOf(0);
		}
	}

	public void setInvmenge(String invmenge) {
		this.invmenge = invmenge;
	}

	public void setInvmenge(Double invmenge) {
		// Gives 12 chars to match the field at 520, so 3.0 becomes "        3,00".
		this.invmenge = String.format(Locale.GERMAN, "%12.2f", invmenge);
	}

	public String getSachbearb() {
		return sachbearb;
	}

	public void setSachbearb(String sachbearb) {
		this.sachbearb = sachbearb;
	}

	public String getDatumInvScan() {
		return datumInvScan;
	}

	public void setDatumInvScan(String datumInvScan) {
		this.datumInvScan = datumInvScan;
	}

	public void setDatumInvScan(Date date) {
		// Gives 16 chars, 8 for the date and 8 for the time with no separator, which fills the
		// field at 560.
		this.datumInvScan = DateFormat.format("dd.MM.yyHH:mm:ss", date)
				.toString();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLp_netto() {
		return lp_netto;
	}

	public void setLp_netto(double lp_netto) {
		this.lp_netto = lp_netto;
	}

	public double getEk_netto() {
		return ek_netto;
	}

	public void setEk_netto(double ek_netto) {
		this.ek_netto = ek_netto;
	}

	public double getVk_netto() {
		return vk_netto;
	}

	public void setVk_netto(double vk_netto) {
		this.vk_netto = vk_netto;
	}

	public double getVk_brutto() {
		return vk_brutto;
	}

	public void setVk_brutto(double vk_brutto) {
		this.vk_brutto = vk_brutto;
	}

	public String getEinheit() {
		return einheit;
	}

	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	public String getLagernr() {
		return lagernr;
	}

	public void setLagernr(String lagernr) {
		this.lagernr = lagernr;
	}

	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		this.datum = datum;
	}

	public String getArtikelnr() {
		return artikelnr;
	}

	public void setArtikelnr(String artikelnr) {
		this.artikelnr = artikelnr;
	}

	public String getHerstellernr() {
		return herstellernr;
	}

	public void setHerstellernr(String herstellernr) {
		this.herstellernr = herstellernr;
	}

	public String getHersteller() {
		return hersteller;
	}

	public void setHersteller(String hersteller) {
		this.hersteller = hersteller;
	}

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getGrosshaendler() {
		return grosshaendler;
	}

	public void setGrosshaendler(String grosshaendler) {
		this.grosshaendler = grosshaendler;
	}

	public String getFiliale() {
		return filiale;
	}

	public void setFiliale(String filiale) {
		this.filiale = filiale;
	}

	public String getStellage() {
		return stellage;
	}

	public void setStellage(String stellage) {
		this.stellage = stellage;
	}

	public char[] getRawerfassung() {
		return rawerfassung;
	}

	/**
	 * Replaces the array but updates neither length nor the parsed fields, and getrawblock
	 * replaces it again.
	 */
	public void setRawerfassung(char[] rawerfassung) {
		this.rawerfassung = rawerfassung;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isNewelement() {
		return newelement;
	}

	public void setNewelement(boolean newelement) {
		this.newelement = newelement;
	}
}
