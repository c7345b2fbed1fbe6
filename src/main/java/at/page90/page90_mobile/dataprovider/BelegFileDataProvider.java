/*
 * Maps one fixed-width record of a character-based text file onto typed fields and back. The
 * String constructor reads fields at fixed offsets, chosen by the marker char at index 0 and the
 * record type char at index 2. Setters then change these fields, and getRawbeleg writes them back
 * into the same buffer and appends one 256-char follow block for each text line after the first.
 * Numbers are parsed and formatted with the German locale, so decimals use a comma. A record built
 * with the size constructor gets its type through create, and text must be set before getRawbeleg,
 * getLength or getFolgeblockText handle a type that writes text.
 */
package at.page90.page90_mobile.dataprovider;

import android.text.format.DateFormat;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Entspricht dem aktuellen Satz in der TXT-Datei
 * 
 */
public class BelegFileDataProvider {

	/**
	 * Used for all numeric fields of one record. The German locale reads a comma as the decimal
	 * mark and a dot as grouping, so "1.000,25" parses to 1000.25. parse reads from the start,
	 * stops at the first char it can't use, and throws ParseException on a blank field.
	 */
	NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);

	/**
	 * The record's characters: index 0 is the block marker (3 main block, 9 follow block, a space
	 * for the blank-led kind), index 2 the satzart and index 3 the untersatzart. The array is
	 * public, so outside writes go around the parsed fields.
	 */
	public char[] rawbeleg;

	// Hauptsatz
	private int startpos = 0;
	/**
	 * newelement and position, like startpos above, are only stored and returned; they are neither
	 * read from nor written to the record.
	 */
	private boolean newelement = false;
	private int position = 0;

	/**
	 * Char count of the record as read, raised by 256 for each addFolgeblockText call; it stays 0
	 * for a buffer made by the size constructor. getLength instead counts from the current text.
	 */
	private int length;

	// Vollrohdaten
	private String text; // Freitext
	private char satzart;
	private char untersatzart;
	private double menge;
	private String einheit;
	private String lagernr;

	private double vkLohn;
	private double vkmat;
	private double lagermenge;
	private double eklohn;
	private double ekmat;
	private double aufschlagLohn;
	private double aufschlagMat;
	private double aufschlagGes;
	private String lagerort;
	private String filiale;

	private char leistungsverzeichnis;
	private String mitarbeiter;
	private boolean seriennummer;
	private String datum;
	private String uhrzeit;
	private String artikelnr;
	private String hersteller;
	private String herstellernr;
	private String groesshaendler;
	private String ean;
	private String lager;
	private String belegnr;
	private String kostenstelle;
	private String bildPfad;

	// 00-01/02-03/04-11/12-23/24-31/32-63
	private Boolean checkalterartikel;

	/**
	 * checkalterartikel is boxed and null until set; no record field is read into or written from
	 * it.
	 */
	public Boolean getCheckalterartikel() {
		return checkalterartikel;
	}

	public void setCheckalterartikel(Boolean checkalterartikel) {
		this.checkalterartikel = checkalterartikel;
	}

	private char steuercode; // 0 = 2

	/**
	 * @param size
	 *            zB.: 1024
	 */
	public BelegFileDataProvider(int size) {

		// The size must cover every offset written later. An article main block written by
		// getRawbeleg reaches index 964 and copies 1024 chars, so it needs at least 1024.
		this.rawbeleg = new char[size];

		for (int i = 0; i < rawbeleg.length; i++) {
			rawbeleg[i] = ' ';
		}
		// Marks the buffer as a main block. The satzart field stays char 0 until create or
		// setSatzart sets it, and getRawbeleg writes that field to index 2.
		rawbeleg[0] = 3;

	}

	/**
	 * Liest die Felder aus einem Rohsatz der Datei.
	 */
	public BelegFileDataProvider(String data) {

		// Fields are read by fixed offsets, so an article main block (marker 3, satzart ' ') needs
		// at least 965 chars and a main 'L' record at least 190; a shorter string makes getString
		// throw IndexOutOfBoundsException.
		this.rawbeleg = data.toCharArray();
		this.length = rawbeleg.length;

		satzart = rawbeleg[2];
		untersatzart = rawbeleg[3];

		if (rawbeleg[0] == 3) {
			if (satzart == ' ') {
				datum = getString(32, 8);
				uhrzeit = getString(40, 8);
				einheit = getString(24, 8).trim();
				lagernr = getString(754, 8);
				ean = getString(570, 13);
				groesshaendler = getString(742, 8);
				text = getString(800, 32).trim();
				seriennummer = rawbeleg[518] == '1';
				artikelnr = getString(716, 15);
				hersteller = getStringTrim(734, 8);
				herstellernr = getStringTrim(950, 15);
				lager = getStringTrim(500, 8);
				steuercode = rawbeleg[97];
				kostenstelle = getStringTrim(592, 4);
				lagerort = getStringTrim(496, 4);
				filiale = getStringTrim(494, 2);

				// A blank field counts as invalid, since parsing an empty string throws; with
				// menge blank, none of these values is read and all stay 0.
				try {
					menge = format.parse(getStringTrim(12, 12)).doubleValue();
					vkmat = format.parse(getStringTrim(146, 12)).doubleValue();
					lagermenge = format.parse(getStringTrim(624, 10)).doubleValue();
					ekmat = format.parse(getStringTrim(110, 12)).doubleValue();
					eklohn = format.parse(getStringTrim(98, 12)).doubleValue();
					vkLohn = format.parse(getStringTrim(134, 12)).doubleValue();
					vkmat = format.parse(getStringTrim(146, 12)).doubleValue();
					aufschlagLohn = format.parse(getStringTrim(66, 5)).doubleValue();
					aufschlagMat = format.parse(getStringTrim(71, 5)).doubleValue();
					aufschlagGes = format.parse(getStringTrim(76, 5)).doubleValue();
				} catch (ParseException e) {
					// ab dem ersten ungültigen Zahlenwert werden die restlichen
					// Werte nicht mehr gelesen
				}
			} else if (satzart == 'L') {
				// Text, einheit, mitarbeiter and datum are read before the try, so they are kept
				// even when a number is invalid; if menge fails, vkLohn stays 0.
				text = getString(32, 30).trim();
				einheit = getString(24, 8).trim();
				mitarbeiter = getString(76, 18).trim();
				datum = getString(182, 8);

				try {
					menge = format.parse(getStringTrim(12, 12)).doubleValue();
					vkLohn = format.parse(getStringTrim(134, 12)).doubleValue();
				} catch (ParseException e) {
					// ungültige Zahlenwerte werden übersprungen
				}
			} else if (satzart == 'T') {
				if (untersatzart == 'L') {
					// A single-space text gives one block, and getRawbeleg writes no text back for
					// this case.
					text = " ";
				} else {
					text = getString(32, 132).trim();
				}
			} else if (satzart == 'B') {
				// The path is kept untrimmed at its full 72 chars, and getRawbeleg doesn't write
				// it back.
				bildPfad = getString(56, 72);
			} else if (satzart == 'U') {
				text = getString(32, 64);
				// Reads index 3, the same char as untersatzart; the 64 chars of text above are
				// kept untrimmed.
				leistungsverzeichnis = rawbeleg[3];
			}

		} else if (rawbeleg[0] == ' ') {

			// Blank-led records use their own layout, with belegnr at 8 and datum at 16; types
			// other than 'L' read nothing.
			if (satzart == 'L') {
				text = getString(56, 32).trim();
				mitarbeiter = getString(88, 18).trim();
				datum = getString(16, 8);
				belegnr = getString(8, 8);
			}

		} else {

			// Any other marker, such as 9 for a follow block, reads one 132-char text line at 32
			// for types 'T', ' ' and 'L'.
			if (satzart == 'T') {
				text = getString(32, 132).trim();
			} else if (satzart == ' ') {
				text = getString(32, 132).trim();
			} else if (satzart == 'L') {
				text = getString(32, 132).trim();
			}

		}
	}

	/**
	 * Blanks the whole buffer and makes it a main block of the given type with untersatzart ' '.
	 * The parsed fields keep their values, so getRawbeleg writes them into the new layout. Returns
	 * this for chaining.
	 */
	public BelegFileDataProvider create(char type) {
		for (int i = 0; i < rawbeleg.length; i++) {
			rawbeleg[i] = ' ';
		}

		satzart = type;
		rawbeleg[0] = 3;
		rawbeleg[2] = type;
		untersatzart = ' ';

		return this;
	}

	public char[] getRawbeleg() {

		// The parsed fields are written back only for main blocks; other records get just their
		// first text line.
		if (rawbeleg[0] == 3) {
			// The type fields go into the buffer first, so the isArtikelHauptBlock check further
			// down sees any satzart set since parsing.
			rawbeleg[2] = satzart;
			rawbeleg[3] = untersatzart;

			if (satzart == ' ') {
				setBelegString(einheit, 24, 8);
				setBelegString(datum, 32, 8);
				setBelegString(uhrzeit, 40, 8);
				setBelegString(lagernr, 754, 8);
				setBelegString(ean, 570, 13);
				setBelegString(groesshaendler, 742, 8);

				// Only the first text line fits here; later lines become follow blocks appended at
				// the end.
				setBelegString(getFolgeblockText(0), 800, 32);

				setBelegDouble(menge, 12, 12, 2);
				setBelegDouble(vkLohn, 134, 12, 2);

				setBelegDouble(vkmat, 146, 12, 2); // VkMat

				// Derived totals: with vkLohn 10, vkmat 5 and menge 3, VkEH is written as 15,00
				// and VkGES and ZuBer as 45,00.
				setBelegDouble(vkLohn + vkmat, 158, 12, 2); // VkEH

				setBelegDouble((vkLohn + vkmat) * menge, 216, 12, 2); // VkGES
				setBelegDouble((vkLohn + vkmat) * menge, 228, 12, 2); // ZuBer

				setBelegDouble(lagermenge, 624, 10, 2);
				setBelegString(artikelnr, 716, 15);
				setBelegString(hersteller, 734, 8); // 8 Stellen
				setBelegString(herstellernr, 950, 15); // 15 Stellen
				setBelegString(lager, 500, 8);

				rawbeleg[97] = steuercode;
				// The 1024-char main block holds four 256-char parts; the three after the first
				// start with 9, like the follow blocks from getFolgeblock.
				rawbeleg[256] = 9; // FolgeBlock =9
				rawbeleg[512] = 9; // FolgeBlock =9
				rawbeleg[768] = 9; // FolgeBlock =9
				// The constructor reads '1' back as true; otherwise a space is written.
				rawbeleg[518] = seriennummer ? '1' : ' ';// Seriennummer

				setBelegString(kostenstelle, 592, 4);

				setBelegDouble(ekmat, 110, 12, 2); // EkMat

				setBelegDouble(eklohn, 98, 12, 2); // Ek Lohn

				setBelegDouble(ekmat + eklohn, 122, 12, 2); // EkGes

				setBelegString(lagerort, 496, 4);
				setBelegString(filiale, 494, 2);

				// Each markup ratio is recomputed only when both of its inputs are non-zero;
				// otherwise the parsed or set value is kept. With vkLohn 30 and eklohn 20,
				// aufschlagLohn becomes 1.5, written as " 1,50".
				if ((vkLohn != 0 && eklohn != 0)) {
					aufschlagLohn = vkLohn / eklohn;
				}
				if ((vkmat != 0 && ekmat != 0)) {
					aufschlagMat = vkmat / ekmat;
				}
				if ((vkLohn + vkmat != 0 && ekmat + eklohn != 0)) {
					aufschlagGes = (vkLohn + vkmat) / (ekmat + eklohn);
				}

				// These writes come after the ratios above, so the written markups are the
				// recomputed ones.
				setBelegDouble(aufschlagLohn, 66, 5, 2);
				setBelegDouble(aufschlagMat, 71, 5, 2);
				setBelegDouble(aufschlagGes, 76, 5, 2);
			} else if (satzart == 'L') {
				setBelegString(getFolgeblockText(0), 32, 30);
				setBelegString(einheit, 24, 8);
				setBelegDouble(menge, 12, 12, 2);
				setBelegDouble(vkLohn, 134, 12, 2);
				setBelegString(mitarbeiter, 76, 18);
				setBelegString(datum, 182, 8);

			} else if (satzart == 'T') {
				// Nothing is written for this case, matching the constructor, which reads no text
				// for it.
				if (untersatzart == 'L') {

				} else {
					setBelegString(getFolgeblockText(0), 32, 132);
				}
			}

		} else {

			// As in main blocks, only the first text line goes here; the others are follow blocks.
			if (satzart == 'T') {
				setBelegString(getFolgeblockText(0), 32, 132);
			} else if (satzart == ' ') {
				setBelegString(getFolgeblockText(0), 32, 132);
			} else if (satzart == 'L') {
				// A labour record starting with a blank holds its text at 56, where the
				// constructor reads it.
				if (rawbeleg[0] == ' ')
					setBelegString(getFolgeblockText(0), 56, 32);
				else
					setBelegString(getFolgeblockText(0), 32, 132);
			}

		}

		// A blank-led labour record keeps the 1024 chars that BelegFile reads for it.
		int mainLength = isArtikelHauptBlock() || rawbeleg[0] == ' ' ? 1024 : 256;
		// Example: an article main block with text "A\nB\nC" gives 1024 + 2 * 256 = 1536 chars,
		// line A at 800 and lines B and C as follow blocks at 1024 and 1280. With null text no
		// follow block is added.
		char[] res = new char[mainLength + getFolgeblockCount() * 256];

		// The buffer must hold at least mainLength chars, or arraycopy throws.
		System.arraycopy(rawbeleg, 0, res, 0, mainLength);

		// Starts at block 1 because block 0, the first text line, already sits in the main block.
		for (int i = mainLength, f = 1; f < getBlockCount(); i += 256, f++) {
			System.arraycopy(getFolgeblock(f), 0, res, i, 256);
		}

		return res;
	}

	public int getOrgLength() {

		return length;
	}

	/**
	 * Text must be non-null. An article main block with three lines gives 1024 + 2 * 256 = 1536;
	 * any other record with one line gives 256.
	 */
	public int getLength() {
		String[] temp = text.split("\r\n|\r|\n");

		if (isArtikelHauptBlock()) {
			return 1024 + ((temp.length - 1) * 256);
		} else {
			return 256 + ((temp.length - 1) * 256);
		}
	}

	public int getFolgeblockCount() {
		if (text == null) {
			return 0;
		}

		// split drops trailing empty strings, so "A\n\n" counts as one line and "\n" as none,
		// which the length check maps to 0.
		String[] temp = text.split("\r\n|\r|\n");

		return (temp.length > 0) ? temp.length - 1 : 0;
	}

	public int getBlockCount() {
		if (text == null) {
			return 0;
		}

		String[] temp = text.split("\r\n|\r|\n");

		return (temp.length > 0) ? temp.length : 0;
	}

	public String getFolgeblockText(int index) {
		String[] temp = text.split("\r\n|\r|\n");
		// Indexes past the last line give an empty string rather than an exception.
		if (index < getBlockCount()) {
			return temp[index];
		} else {
			return "";
		}
	}

	public int getSeriennummerCount() {
		// Counts only lines starting with "S/N:", and only when the serial flag is set; text must
		// then be non-null.
		if (!seriennummer)
			return 0;

		int count = 0;
		String[] t = text.split("\r\n|\r|\n");

		for (int i = 0; i < t.length; i++) {
			if (t[i].startsWith("S/N:")) {
				count++;
			}
		}

		return count;
	}

	public char[] getFolgeblock(int index) {
		char[] result = new char[256];
		String data = getFolgeblockText(index);

		for (int i = 0; i < 256; i++) {
			result[i] = ' ';
		}

		// Marker 9 and the satzart at index 2 let the String constructor read this block back
		// through its follow-block branch, which reads text at 32.
		result[0] = 9;
		result[2] = satzart;

		// A line longer than the 224 chars after offset 32 is cut at the block's end.
		for (int i = 0; i < data.length() && 32 + i < 256; i++) {
			result[32 + i] = data.charAt(i);
		}

		return result;
	}

	public String getString(int start, int length) {
		// start and length must lie within rawbeleg, or String.valueOf throws
		// IndexOutOfBoundsException.
		return String.valueOf(rawbeleg, start, length);
	}

	public String getStringTrim(int start, int length) {
		return String.valueOf(rawbeleg, start, length).trim();
	}

	/**
	 * A null value leaves the field as it is; a shorter value is padded with spaces up to length,
	 * and a longer one is cut to length.
	 */
	public void setBelegString(String data, int start, int length) {
		// start + length must lie within rawbeleg.
		if (data != null) {
			int len = Math.min(data.length(), length);

			for (int i = 0; i < len; i++) {
				rawbeleg[start + i] = data.charAt(i);
			}

			for (int i = len; i < length; i++) {
				rawbeleg[start + i] = ' ';
			}
		}
	}

	public void setBelegDouble(double data, int start, int total,
			int afterComma) {
		// The width pads with leading spaces, e.g. 1234.5 at total 12 gives "     1234,50", with
		// no grouping. A result wider than total keeps only its first total chars, so 123.456 at
		// total 5 becomes "123,4".
		char[] chardata = String.format(Locale.GERMAN,
				"%" + total + "." + afterComma + "f", data).toCharArray();

		for (int i = 0; i < total; i++) {
			rawbeleg[start + i] = chardata[i];
		}

	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isHauptblock() {
		// Both block checks read the buffer's marker, not a parsed field.
		return rawbeleg[0] == 3;
	}

	public boolean isFolgeblock() {
		return rawbeleg[0] == 9;
	}

	/**
	 * An article main block uses 1024 chars; getRawbeleg also keeps 1024 for a blank-led labour
	 * record, and all others use 256.
	 */
	public boolean isArtikelHauptBlock() {
		// Reads index 2 of the buffer, so a satzart changed by setSatzart shows here only after
		// getRawbeleg writes it back for a main block.
		return rawbeleg[2] == ' ' && rawbeleg[0] == 3;
	}

	public void addText(String text) {
		// Appends to the current last line, so the block count is unchanged.
		this.text += text;
	}

	public void addFolgeblockText(String text) {
		// Starts a new line, which getRawbeleg turns into one more follow block, and adds its 256
		// chars to the original length.
		this.text += "\n" + text;
		this.length += 256;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param satzart
	 *            the satzart to set
	 */
	public void setSatzart(char satzart) {
		this.satzart = satzart;
	}

	/**
	 * @return the satzart
	 */
	public char getSatzart() {
		return satzart;
	}

	/**
	 * @param untersatzart
	 *            the untersatzart to set
	 */
	public void setUntersatzart(char untersatzart) {
		this.untersatzart = untersatzart;
	}

	/**
	 * @return the untersatzart
	 */
	public char getUntersatzart() {
		return untersatzart;
	}

	/**
	 * @param menge
	 *            the menge to set
	 */
	public void setMenge(double menge) {
		this.menge = menge;
	}

	/**
	 * @return the menge
	 */
	public double getMenge() {
		return menge;
	}

	/**
	 * @param startpos
	 *            the startpos to set
	 */
	public void setStartPos(int startpos) {
		this.startpos = startpos;
	}

	/**
	 * @return the startpos
	 */
	public int getStartPos() {
		return startpos;
	}

	/**
	 * @param einheit
	 *            the einheit to set
	 */
	public void setEinheit(String einheit) {
		this.einheit = einheit;
	}

	/**
	 * @return the einheit
	 */
	public String getEinheit() {
		return einheit;
	}

	public double getVkGesEh() {

		// The same sum getRawbeleg writes as VkEH.
		return vkmat + vkLohn;

	}

	/**
	 * @param vkLohn
	 *            the vkLohn to set
	 */
	public void setVkLohn(double vkLohn) {
		this.vkLohn = vkLohn;
	}

	/**
	 * @return the vkLohn
	 */
	public double getVkLohn() {
		return vkLohn;
	}

	/**
	 * @param lagermenge
	 *            the lagermenge to set
	 */
	public void setLagermenge(double lagermenge) {
		this.lagermenge = lagermenge;
	}

	/**
	 * @return the lagermenge
	 */
	public double getLagermenge() {
		return lagermenge;
	}

	/**
	 * @param lagernr
	 *            the lagernr to set
	 */
	public void setLagernr(String lagernr) {
		this.lagernr = lagernr;
	}

	/**
	 * @return the lagernr
	 */
	public String getLagernr() {
		// An unset number is reported as an empty string.
		if (lagernr == null) {
			return "";
		}

		return lagernr;
	}

	/**
	 * @param lv
	 *            the lv to set
	 */
	public void setLeistungsverzeichnis(char lv) {
		this.leistungsverzeichnis = lv;
	}

	/**
	 * @return the lv
	 */
	public char getLeistungsverzeichnis() {
		// An unset value (0) is reported as a space.
		if (leistungsverzeichnis == 0) {
			return ' ';
		}

		return leistungsverzeichnis;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public double getPosition() {
		return position;
	}

	public boolean isNewelement() {
		return newelement;
	}

	public void setNewelement(boolean newelement) {
		this.newelement = newelement;
	}

	public String getMitarbeiter() {
		return mitarbeiter;
	}

	public void setMitarbeiter(String mitarbeiter) {
		this.mitarbeiter = mitarbeiter;
	}

	public boolean isSeriennummer() {
		return seriennummer;
	}

	public void setSeriennummer(boolean seriennummer) {
		this.seriennummer = seriennummer;
	}

	public void setSteuercode(char steuercode) {
		this.steuercode = steuercode;
	}

	public char getSteuercode() {
		// An unset code (0) is reported as '2'.
		if (steuercode == 0) {
			return '2';
		}

		return steuercode;
	}

	/**
	 * @return the datum
	 */
	public String getDatum() {
		return datum;
	}

	public void setDatum(Date date) {
		// Both patterns give 8 chars, the width of the datum and uhrzeit fields in the record.
		datum = DateFormat.format("dd.MM.yy", date).toString();
	}

	public void setDatum(String date) {
		datum = date;
	}

	/**
	 * @return the uhrzeit
	 */
	public String getUhrzeit() {
		return uhrzeit;
	}

	public void setUhrzeit(Date date) {
		uhrzeit = DateFormat.format("HH:mm:ss", date).toString();
	}

	public void setUhrzeit(String uhrzeit) {
		this.uhrzeit = uhrzeit;
	}

	public void setDatumUhrzeit(Date date) {
		datum = DateFormat.format("dd.MM.yy", date).toString();
		uhrzeit = DateFormat.format("HH:mm:ss", date).toString();
	}

	public void setArtikelnr(String artikelnr) {
		this.artikelnr = artikelnr;
	}

	public String getArtikelnr() {
		return artikelnr;
	}

	/**
	 * @return the hersteller
	 */
	public String getHersteller() {
		return hersteller;
	}

	/**
	 * @param hersteller
	 *            the hersteller to set
	 */
	public void setHersteller(String hersteller) {
		this.hersteller = hersteller;
	}

	/**
	 * @return the herstellernr
	 */
	public String getHerstellernr() {
		return herstellernr;
	}

	/**
	 * @param herstellernr
	 *            the herstellernr to set
	 */
	public void setHerstellernr(String herstellernr) {
		this.herstellernr = herstellernr;
	}

	public String getGroesshaendler() {
		return groesshaendler;
	}

	public void setGroesshaendler(String groesshaendler) {
		this.groesshaendler = groesshaendler;
	}

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getLager() {
		return lager;
	}

	public void setLager(String lager) {
		this.lager = lager;
	}

	public String getBelegnr() {
		return belegnr;
	}

	public void setBelegnr(String belegnr) {
		this.belegnr = belegnr;
	}

	public String getKostenstelle() {
		return kostenstelle;
	}

	public void setKostenstelle(String kostenstelle) {
		this.kostenstelle = kostenstelle;
	}

	public double getEkmat() {
		return ekmat;
	}

	public void setEkmat(double ekMat) {
		this.ekmat = ekMat;
	}

	public double getEklohn() {
		return eklohn;
	}

	public void setEklohn(double ekLohn) {

		this.eklohn = ekLohn;
	}

	public String getLagerort() {
		return lagerort;
	}

	public void setLagerort(String lagerort) {
		this.lagerort = lagerort;
	}

	public String getFiliale() {
		return filiale;
	}

	public void setFiliale(String filiale) {
		this.filiale = filiale;
	}

	public double getEkges() {
		// The same sum getRawbeleg writes as EkGes.
		return eklohn + ekmat;
	}

	public double getAufschlagLohn() {
		return aufschlagLohn;
	}

	public void setAufschlagLohn(double aufschlagLohn) {
		this.aufschlagLohn = aufschlagLohn;
	}

	public double getAufschlagMat() {
		return aufschlagMat;
	}

	public void setAufschlagMat(double aufschlagMat) {
		this.aufschlagMat = aufschlagMat;
	}

	public double getAufschlagGes() {
		return aufschlagGes;
	}

	public void setAufschlagGes(double aufschlagGes) {
		this.aufschlagGes = aufschlagGes;
	}

	public double getVkmat() {
		return vkmat;
	}

	public void setVkmat(double vkmat) {
		this.vkmat = vkmat;
	}

}
