/*
 * Holds a header of name, clerk and file name, and converts it to and from a 2048-character
 * blank-padded block. The block has the marker "__" in its first two places and the three values
 * at fixed offsets. The string constructor reads the values back trimmed, getRawBlock builds the
 * block through chained setString calls, and toJson gives a Gson copy.
 */
package at.page90.page90_mobile.dataprovider;

import com.google.gson.Gson;

public class InventurErfassungHeadDataProvider {

	/**
	 * The block must hold at least 300 chars, the end of the file name field, or String.valueOf
	 * throws IndexOutOfBoundsException.
	 */
	public InventurErfassungHeadDataProvider(String block) {
		this.Name = getStringTrim(block.toCharArray(), 2, 20);
		this.Sachbearbeiter = getStringTrim(block.toCharArray(), 80, 16);
		this.Dateiname = getStringTrim(block.toCharArray(), 100, 200);
	}

	public InventurErfassungHeadDataProvider(String name,
			String sachbearbeiter, String dateiname) {
		super();
		this.Name = name;
		this.Sachbearbeiter = sachbearbeiter;
		this.Dateiname = dateiname;
	}

	private String Name;
	private String Sachbearbeiter;
	private String Dateiname;

	public char[] getRawBlock() {
		char[] rawerfassung = new char[2048];

		for (int idx = 0; idx < rawerfassung.length; idx++)
			rawerfassung[idx] = ' ';

		// Each setString returns the same array, so the calls nest. A null value leaves its field
		// blank, and a longer one is cut, for example a name to 20 chars.
		return setString(setString(setString(setString(rawerfassung, "__", 0, 2), Name, 2, 20), Sachbearbeiter, 80, 16), Dateiname, 100, 200);
	}

	public String toJson() {
		// Gson writes the three private fields under their own names: Name, Sachbearbeiter and
		// Dateiname.
		return new Gson().toJson(this);
	}

	public String getString(char[] input, int position, int length) {
		return String.valueOf(input, position, length);
	}

	public String getStringTrim(char[] input, int position, int length) {
		return String.valueOf(input, position, length).trim();
	}

	/**
	 * Writes into the given array in place and returns it, padding short values with blanks.
	 */
	public char[] setString(char[] input, String hinzufuegen, int position,
			int length) {
		if (hinzufuegen != null) {
			int i, size;
			// A longer value is cut to the field's length.
			size = Math.min(hinzufuegen.length(), length);
			for (i = 0; i < size; i++)
				input[position + i] = hinzufuegen.charAt(i);
			for (; i < length; i++)
				input[position + i] = ' ';
		}
		return input;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the sachbearbeiter
	 */
	public String getSachbearbeiter() {
		return Sachbearbeiter;
	}

	/**
	 * @param sachbearbeiter
	 *            the sachbearbeiter to set
	 */
	public void setSachbearbeiter(String sachbearbeiter) {
		Sachbearbeiter = sachbearbeiter;
	}

	/**
	 * @return the dateiname
	 */
	public String getDateiname() {
		return Dateiname;
	}

	/**
	 * @param dateiname
	 *            the dateiname to set
	 */
	public void setDateiname(String dateiname) {
		Dateiname = dateiname;
	}

	@Override
	public String toString() {
		return Name;
	}
}
