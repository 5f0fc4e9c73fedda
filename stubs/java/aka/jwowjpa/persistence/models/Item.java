/*
 * Its getters give insert its column values, and BeanPropertyRowMapper fills it through its
 * setters. quality and sourceId are text here, unlike JsonItem's numbers.
 */
package aka.jwowjpa.persistence.models;

/**
 * Replacement of the persistence library's item (stubs/): one row of the item table.
 */
public class Item {
	private Long idWoW;
	private String name;
	private String nameEN;
	private String quality;
	private byte[] icon;
	private String sourceId;
	private String sourceType;

	/**
	 * @return the item's id in the web API
	 */
	public Long getIdWoW() {
		return idWoW;
	}

	/**
	 * @param idWoW the item's id in the web API
	 */
	public void setIdWoW(Long idWoW) {
		this.idWoW = idWoW;
	}

	/**
	 * @return the French name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the French name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the English name
	 */
	public String getNameEN() {
		return nameEN;
	}

	/**
	 * @param nameEN the English name
	 */
	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}

	/**
	 * @return the quality
	 */
	public String getQuality() {
		return quality;
	}

	/**
	 * @param quality the quality
	 */
	public void setQuality(String quality) {
		this.quality = quality;
	}

	/**
	 * @return the icon as JPEG bytes, or null
	 */
	public byte[] getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon as JPEG bytes, or null
	 */
	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

	/**
	 * @return the id of the item's source
	 */
	public String getSourceId() {
		return sourceId;
	}

	/**
	 * @param sourceId the id of the item's source
	 */
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * @return the type of the item's source
	 */
	public String getSourceType() {
		return sourceType;
	}

	/**
	 * @param sourceType the type of the item's source
	 */
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
}
