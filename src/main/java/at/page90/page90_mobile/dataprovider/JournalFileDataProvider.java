/*
 * Reads and writes one journal record kept as a fixed-width character block, with text fields,
 * flag characters and German-formatted amounts at fixed offsets. The String constructor decodes a
 * block whose first char has code 3 into the fields, while the other constructor starts a
 * 2048-char blank block and takes its values from the arguments. Setters change only the fields;
 * getRawblock later writes the fields back into the same array at the same offsets, recomputes the
 * two sums and returns that array. getStringTrim, getString, setString and setBelegDouble are the
 * low-level readers and writers that these steps share.
 */
package at.page90.page90_mobile.dataprovider;

import android.text.format.DateFormat;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class JournalFileDataProvider {

    /**
     * Parses amounts with German separators, a comma for decimals and a dot for grouping, so
     * "1.234,50" becomes 1234.5; parse reads a leading number and ignores any trailing text, and a
     * blank field throws ParseException.
     */
    NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);

    /**
     * The record block; getRawblock writes into this same array and returns it, so callers and
     * this object share one array.
     */
    protected char[] rawblock;
    private String belegnr;
    /**
     * Char count of the block given to the String constructor; the other constructor leaves it 0.
     */
    private int length;
    private String name2;
    private String plz;
    private String name;
    private String zuHanden;
    private String strasse;
    private String ort;
    private String vorname;
    private String staat;
    private String datum;
    private boolean zugriffsperre;
    private boolean erledigt;
    private boolean abrechenbar;
    private String notiz;
    private int startpos;
    private String sachbearbeiter;
    private boolean sollausfuhrer;
    private String kundennr;
    private String mobiltelefon;
    private String telefon1;
    private String telefon2;
    private String kassageparktfilename;
    private boolean retoure;
    private String jahr;
    private String mandant;

    private double ekGes;
    private double ekMat;
    private double ekLohn;

    private double summeVkBrutto;

    private double vkNetto0;
    private double vkMwSt0;
    private double vkBrutto0;

    private double vkNetto1;
    private double vkMwSt1;
    private double vkBrutto1;

    private double vkNetto2;
    private double vkMwSt2;
    private double vkBrutto2;

    private double vkNetto3;
    private double vkMwSt3;
    private double vkBrutto3;

    private double vkNetto4;
    private double vkMwSt4;
    private double vkBrutto4;

    private double summeVkNetto;

    /**
     * Record kind as a digit char stored at offset 2016; setVariante maps names to it.
     */
    private char variante;

    public JournalFileDataProvider(String rawblock)
    {
        // An empty string yields an empty array, so the check on rawblock[0] below throws.
        this.rawblock = rawblock.toCharArray();
        this.length = this.rawblock.length;
        this.sollausfuhrer = false;

        // Only a block whose first char has code 3 is decoded, and only then must it reach offset
        // 2035, where sachbearbeiter ends, or getString throws; any other block leaves the
        // remaining fields null, 0 or false.
        if(this.rawblock[0] == 3) {
            this.name2 = getString(4, 28).trim();
            this.vorname = getString(32, 32).trim();
            this.name = getString(64, 32).trim();
            this.zuHanden = getString(96, 32).trim();
            this.strasse = getString(128, 32).trim();
            this.ort = getString(160, 32).trim();
            this.plz = getString(192, 6).trim();
            this.staat = getString(198, 3).trim();
            // belegnr, datum and kundennr keep their padding spaces, unlike the trimmed text
            // fields.
            this.belegnr = getString(224, 8);
            this.datum = getString(232, 8);
            this.notiz = getString(1800, 48).trim();
            this.sachbearbeiter = getString(2020, 16).trim();
            this.kundennr = getString(208, 8);
            this.telefon1 = getString(711, 18).trim();
            this.telefon2 = getString(729, 12).trim();
            this.mobiltelefon = getString(867, 18).trim();
            this.kassageparktfilename = getString(968, 21).trim();
            this.mandant = getString(1606, 8).trim();
            this.jahr = getString(1614, 4).trim();
            // Flags are stored as the char '1' (code 49); any other char, a blank included, reads
            // as false.
            this.erledigt = this.rawblock[2000] == 49;
            this.abrechenbar = this.rawblock[1659] == 49;
            this.retoure = this.rawblock[2005] == 49;

            // Kept as the raw char so getRawblock can write it back unchanged.
            this.variante = this.rawblock[2016];

            // Each amount is a 12-char field at 12-char steps from offset 264; a blank or
            // non-numeric field throws ParseException, which is ignored, so that amount keeps its
            // default 0.0.
            try {
                ekLohn = format.parse(getStringTrim(264, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                ekMat = format.parse(getStringTrim(276, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                ekGes = format.parse(getStringTrim(288, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                // The sum fields at 300 and 492 are taken as stored here; only getRawblock
                // recomputes them from the rows.
                summeVkBrutto = format.parse(getStringTrim(300, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                vkNetto0 = format.parse(getStringTrim(312, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkMwSt0 = format.parse(getStringTrim(324, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkBrutto0 = format.parse(getStringTrim(336, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                vkNetto1 = format.parse(getStringTrim(348, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkMwSt1 = format.parse(getStringTrim(360, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkBrutto1 = format.parse(getStringTrim(372, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                vkNetto2 = format.parse(getStringTrim(384, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkMwSt2 = format.parse(getStringTrim(396, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkBrutto2 = format.parse(getStringTrim(408, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                vkNetto3 = format.parse(getStringTrim(420, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkMwSt3 = format.parse(getStringTrim(432, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkBrutto3 = format.parse(getStringTrim(444, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                vkNetto4 = format.parse(getStringTrim(456, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkMwSt4 = format.parse(getStringTrim(468, 12)).doubleValue();
            } catch (ParseException ignore) { }
            try {
                vkBrutto4 = format.parse(getStringTrim(480, 12)).doubleValue();
            } catch (ParseException ignore) { }

            try {
                summeVkNetto = format.parse(getStringTrim(492, 12)).doubleValue();
            } catch (ParseException ignore) { }
        }
    }

    /**
     * Builds a record from values instead of a block, with nachname going to name and firma to
     * name2; the values stay in the fields until getRawblock writes them in, and length stays 0.
     */
    public JournalFileDataProvider(String belegnr, String sachbearbeiter, String kundennr, String staat, String zuHanden, String notiz, String vorname,
                                   String nachname, String firma, String kundenIn, String gerichtlBelangte, String strasse, String plz, String ort)
    {
        // A block of 2048 blanks, so any field still null when setString runs leaves blanks in the
        // written block.
        rawblock = new char[2048];

        for (int i = 0; i < rawblock.length; i++) {
            rawblock[i] = (char)32;
        }

        this.belegnr = belegnr;
        this.sachbearbeiter = sachbearbeiter;
        this.kundennr = kundennr;
        this.staat = staat;
        this.zuHanden = zuHanden;
        this.notiz = notiz;
        this.vorname = vorname;
        this.name = nachname;
        this.name2 = firma;

        this.strasse = strasse;
        this.plz = plz;
        this.ort = ort;
    }

    /**
     * Writes the fields back at the offsets the String constructor reads and returns the array
     * itself; null text fields are skipped by setString, so the block keeps whatever it already
     * had there, and kassageparktfilename is not written, so its chars stay as they were.
     */
    public char[] getRawblock() {
        // Code 3 is the marker the String constructor checks before it decodes anything.
        this.rawblock[0] = 3;

        this.setString(name2, 4, 28);
        this.setString(vorname, 32, 32);
        this.setString(name, 64, 32);
        this.setString(zuHanden, 96, 32);
        this.setString(strasse, 128, 32);
        this.setString(ort, 160, 32);
        this.setString(plz, 192, 6);
        this.setString(staat, 198, 3);
        this.setString(belegnr, 224, 8);
        this.setString(datum, 232, 8);
        this.setString(notiz, 1800, 48);
        this.setString(sachbearbeiter, 2020, 16);
        this.setString(kundennr, 208, 8);
        this.setString(telefon1, 711, 18);
        this.setString(telefon2, 729, 12);
        this.setString(mobiltelefon, 867, 18);
        this.setString(mandant, 1606, 8);
        this.setString(jahr, 1614, 4);

        // Amounts are written as 12-char right-aligned German numbers with two decimals, e.g.
        // 1234.5 becomes "     1234,50".
        this.setBelegDouble(ekLohn, 264, 12, 2);
        this.setBelegDouble(ekMat, 276, 12, 2);
        this.setBelegDouble(ekGes, 288, 12, 2);

        this.setBelegDouble(vkNetto0, 312, 12, 2);
        this.setBelegDouble(vkMwSt0, 324, 12, 2);
        this.setBelegDouble(vkBrutto0, 336, 12, 2);

        this.setBelegDouble(vkNetto1, 348, 12, 2);
        this.setBelegDouble(vkMwSt1, 360, 12, 2);
        this.setBelegDouble(vkBrutto1, 372, 12, 2);

        this.setBelegDouble(vkNetto2, 384, 12, 2);
        this.setBelegDouble(vkMwSt2, 396, 12, 2);
        this.setBelegDouble(vkBrutto2, 408, 12, 2);

        this.setBelegDouble(vkNetto3, 420, 12, 2);
        this.setBelegDouble(vkMwSt3, 432, 12, 2);
        this.setBelegDouble(vkBrutto3, 444, 12, 2);

        this.setBelegDouble(vkNetto4, 456, 12, 2);
        this.setBelegDouble(vkMwSt4, 468, 12, 2);
        this.setBelegDouble(vkBrutto4, 480, 12, 2);

        // The sum is rebuilt from the five rows, replacing any earlier value, e.g. vkNetto0 100
        // and vkNetto1 20 give 120.0, written at 492 as "      120,00".
        summeVkNetto = 0.0;
        summeVkNetto += vkNetto0;
        summeVkNetto += vkNetto1;
        summeVkNetto += vkNetto2;
        summeVkNetto += vkNetto3;
        summeVkNetto += vkNetto4;
        this.setBelegDouble(summeVkNetto, 492, 12, 2);

        // Same rebuild for the gross rows, written at 300.
        summeVkBrutto = 0;
        summeVkBrutto += vkBrutto0;
        summeVkBrutto += vkBrutto1;
        summeVkBrutto += vkBrutto2;
        summeVkBrutto += vkBrutto3;
        summeVkBrutto += vkBrutto4;
        this.setBelegDouble(summeVkBrutto, 300, 12, 2);

        // Overwrites the first char of the summeVkBrutto field written just above; an amount
        // narrower than twelve chars only loses a leading blank there.
        this.rawblock[300] = '!';

        // Flags go back as '1' or a blank, matching the '1' test in the String constructor.
        this.rawblock[2000] = erledigt ? '1' : ' ';
        this.rawblock[1659] = abrechenbar ? '1' : ' ';
        this.rawblock[2005] = retoure ? '1' : ' ';

        this.rawblock[2016] = variante;

        return rawblock;
    }

    /**
     * Like getString with surrounding whitespace removed; the amount fields pass through it before
     * parsing.
     */
    public String getStringTrim(int pos, int len) {
        return String.valueOf(rawblock, pos, len).trim();
    }

    /**
     * Copies string to pos and pads it with spaces up to len. Null leaves the field as it was. A
     * string longer than len is cut to len.
     */
    public void setString(String string, int pos, int len) {
        if (string == null) {
            return;
        }
        for (int i = 0; i < string.length() && i < len; i++) {
            rawblock[pos + i] = string.charAt(i);
        }
        for (int i = string.length(); i < len; i++) {
            rawblock[pos + i] = (char)32;
        }
    }

    /**
     * Returns len chars from pos untrimmed; a range past the end of the block throws
     * IndexOutOfBoundsException.
     */
    public String getString(int pos, int len) {
        return String.valueOf(rawblock, pos, len);
    }

    /**
     * Formats d right-aligned to width len with nachkomma decimals and a German comma, rounding
     * half up, then copies exactly len chars to pos; a wider result is cut, e.g. 1234567890.5 with
     * len 12 formats as "1234567890,50" and only "1234567890,5" lands in the block.
     */
    public void setBelegDouble(double d, int pos, int len, int nachkomma) {
        String sTemp = String.format(Locale.GERMAN, "%" + len + "." + nachkomma + "f", d);

        char[] tmpb = sTemp.toCharArray();

        for (int i = 0; i < len; i++) {
            rawblock[pos + i] = tmpb[i];
        }
    }

    public String getVorname() {
        return vorname;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getZuHanden() {
        return zuHanden;
    }

    public String getStrasse() {
        return strasse;
    }

    public String getOrt() {
        return ort;
    }

    public String getPlz() {
        return plz;
    }

    public String getStaat() {
        return staat;
    }

    public void setStaat(String staat) {
        this.staat = staat;
    }

    public String getBelegnr() {
        return belegnr;
    }

    public int getLength() {
        return length;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    /**
     * The pattern dd.MM.yy always gives eight chars, the width of the datum field at offset 232.
     */
    public void setDatum(Date date) {
        this.datum = DateFormat.format("dd.MM.yy", date).toString();
    }

    public boolean isZugriffssperre() {
        return zugriffsperre;
    }

    public boolean isErledigt() {
        return erledigt;
    }

    public void setErledigt(boolean erledigt) {
        this.erledigt = erledigt;
    }

    public boolean isAbrechenbar() {
        return abrechenbar;
    }

    public void setAbrechenbar(boolean abrechenbar) {
        this.abrechenbar = abrechenbar;
    }

    public String getNotiz() {
        return notiz;
    }

    public int getStartpos() {
        return startpos;
    }

    public void setStartpos(int startpos) {
        this.startpos = startpos;
    }

    public String getSachbearbeiter() {
        return sachbearbeiter;
    }

    public boolean isSollausfuhrer() {
        return sollausfuhrer;
    }

    public void setSollausfuhrer(boolean sollausfuhrer) {
        this.sollausfuhrer = sollausfuhrer;
    }

    public String getKundennr() {
        return kundennr;
    }

    public void setKundennr(String kundennr) {
        this.kundennr = kundennr;
    }

    /**
     * Prefixes "+" when the number is non-empty and does not start with '0' (code 48), e.g.
     * "4312345" becomes "+4312345" while "012345" stays as is; the field must be non-null, as the
     * String constructor leaves it for a code-3 block.
     */
    public String getMobiltelefon() {
        if(mobiltelefon.length() > 0 && mobiltelefon.charAt(0) != 48)
            return "+" + mobiltelefon;
        else
            return mobiltelefon;
    }

    /**
     * Same "+" rule as getMobiltelefon.
     */
    public String getTelefon1() {
        if(telefon1.length() > 0 && telefon1.charAt(0) != 48)
            return "+" + telefon1;
        else
            return telefon1;
    }

    /**
     * Same "+" rule as getMobiltelefon.
     */
    public String getTelefon2() {
        if(telefon2.length() > 0 && telefon2.charAt(0) != 48)
            return "+" + telefon2;
        else
            return telefon2;
    }

    public String getKassageparktfilename() {
        return kassageparktfilename;
    }

    public boolean isRetoure() {
        return retoure;
    }

    public void setRetoure(boolean retoure) {
        this.retoure = retoure;
    }

    public void setJahr(String jahr) {
        this.jahr = jahr;
    }

    public String getJahr() {
        return jahr;
    }

    public void setMandant(String mandant) {
        this.mandant = mandant;
    }

    public String getMandant() {
        return mandant;
    }

    public double getEkGes() {
        return ekGes;
    }

    public void setEkGes(double ekGes) {
        this.ekGes = ekGes;
    }

    public double getEkMat() {
        return ekMat;
    }

    public void setEkMat(double ekMat) {
        this.ekMat = ekMat;
    }

    public double getEkLohn() {
        return ekLohn;
    }

    public void setEkLohn(double ekLohn) {
        this.ekLohn = ekLohn;
    }

    public double getSummeVkBrutto() {
        return summeVkBrutto;
    }

    public void setSummeVkBrutto(double summeVkBrutto) {
        this.summeVkBrutto = summeVkBrutto;
    }

    public double getVkNetto0() {
        return vkNetto0;
    }

    public void setVkNetto0(double vkNetto0) {
        this.vkNetto0 = vkNetto0;
    }

    public double getVkMwSt0() {
        return vkMwSt0;
    }

    public void setVkMwSt0(double vkMwSt0) {
        this.vkMwSt0 = vkMwSt0;
    }

    public double getVkBrutto0() {
        return vkBrutto0;
    }

    public void setVkBrutto0(double vkBrutto0) {
        this.vkBrutto0 = vkBrutto0;
    }

    public double getVkNetto1() {
        return vkNetto1;
    }

    public void setVkNetto1(double vkNetto1) {
        this.vkNetto1 = vkNetto1;
    }

    public double getVkMwSt1() {
        return vkMwSt1;
    }

    public void setVkMwSt1(double vkMwSt1) {
        this.vkMwSt1 = vkMwSt1;
    }

    public double getVkBrutto1() {
        return vkBrutto1;
    }

    public void setVkBrutto1(double vkBrutto1) {
        this.vkBrutto1 = vkBrutto1;
    }

    public double getVkNetto2() {
        return vkNetto2;
    }

    public void setVkNetto2(double vkNetto2) {
        this.vkNetto2 = vkNetto2;
    }

    public double getVkMwSt2() {
        return vkMwSt2;
    }

    public void setVkMwSt2(double vkMwSt2) {
        this.vkMwSt2 = vkMwSt2;
    }

    public double getVkBrutto2() {
        return vkBrutto2;
    }

    public void setVkBrutto2(double vkBrutto2) {
        this.vkBrutto2 = vkBrutto2;
    }

    public double getVkNetto3() {
        return vkNetto3;
    }

    public void setVkNetto3(double vkNetto3) {
        this.vkNetto3 = vkNetto3;
    }

    public double getVkMwSt3() {
        return vkMwSt3;
    }

    public void setVkMwSt3(double vkMwSt3) {
        this.vkMwSt3 = vkMwSt3;
    }

    public double getVkBrutto3() {
        return vkBrutto3;
    }

    public void setVkBrutto3(double vkBrutto3) {
        this.vkBrutto3 = vkBrutto3;
    }

    public double getVkNetto4() {
        return vkNetto4;
    }

    public void setVkNetto4(double vkNetto4) {
        this.vkNetto4 = vkNetto4;
    }

    public double getVkMwSt4() {
        return vkMwSt4;
    }

    public void setVkMwSt4(double vkMwSt4) {
        this.vkMwSt4 = vkMwSt4;
    }

    public double getVkBrutto4() {
        return vkBrutto4;
    }

    public void setVkBrutto4(double vkBrutto4) {
        this.vkBrutto4 = vkBrutto4;
    }

    /**
     * Maps a name to the digit written at offset 2016; WAREN and ELIEFER share '6', any unknown
     * name falls back to '0' like RECHN, and a null name throws NullPointerException in the
     * switch.
     */
    public void setVariante(String vorgang) {
        switch(vorgang) {
            case "RECHN":
                variante = '0';
                break;
            case "OFFERT":
                variante = '1';
                break;
            case "LIEFER":
                variante = '2';
                break;
            case "BELEG":
                variante = '3';
                break;
            case "AUFTRAG":
                variante = '4';
                break;
            case "BESTELL":
                variante = '5';
                break;
            case "WAREN":
                variante = '6';
                break;
            case "KASSA":
                variante = '7';
                break;
            case "ELIEFER":
                variante = '6';
                break;
            default:
                variante = '0';
        }
    }

}
