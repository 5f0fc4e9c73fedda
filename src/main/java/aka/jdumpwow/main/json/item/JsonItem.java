/*
 * Holds an item read from JSON, with unknown fields skipped. Jackson writes the private fields
 * directly, as there are no setters.
 */
package aka.jdumpwow.main.json.item;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An item as the web API answers it; the fields that are not read here are passed over.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonItem {
	/**
	 * Integer, so an answer without an id leaves null rather than 0.
	 */
	private Integer id;
	private String name;
	/**
	 * A missing quality stays 0.
	 */
	private int quality;
	private String icon;
	/**
	 * Nested JSON object mapped to ItemSource; it stays null when the answer lacks it.
	 */
	private ItemSource itemSource;

	/**
	 * @return the item's id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the item's name in the locale asked for
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the item's quality
	 */
	public int getQuality() {
		return quality;
	}

	/**
	 * @return the name of the item's icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @return where the item comes from, or null
	 */
	public ItemSource getItemSource() {
		return itemSource;
	}
}
