/*
 * Holds one menu entry as an int logo value and a text, both set in the constructor through the
 * setters and read back by the getters.
 */
package at.page90.page90_mobile.dataprovider;

public class MenuDataProvider {

	private int logo;
	private String text;

	public MenuDataProvider(final int logo, final String text)
	{
		this.set_logo(logo);
		this.set_Text(text);
	}

	public int get_logo() {
		return logo;
	}

	public void set_logo(final int logo) {
		this.logo = logo;
	}

	public String get_Text() {
		return text;
	}

	public void set_Text(final String text) {
		this.text = text;
	}


}
