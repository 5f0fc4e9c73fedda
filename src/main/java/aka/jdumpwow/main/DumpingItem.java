/*
 * Walks item ids upward from one past the newest stored item. For each id it fetches the item in
 * French and British English from the game data API and stores a row built from both, plus the
 * icon bytes. dump drives the loop, getItem performs one request and JSON parse, and
 * getStartingIndex reads the store once before the loop starts. Spring must inject itemController
 * and logger before dump runs.
 */
package aka.jdumpwow.main;

import aka.jdumpwow.main.json.item.ItemSource;
import aka.jdumpwow.main.json.item.JsonItem;
import aka.jhttprequest.main.common.HTTPRequestData;
import aka.jhttprequest.main.common.HTTPResponseData;
import aka.jhttprequest.main.common.HTTPResponseString;
import aka.jhttprequest.main.exceptions.HTTPException;
import aka.jwowjpa.persistence.controllers.ItemController;
import aka.jwowjpa.persistence.models.Item;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;
import org.springframework.beans.factory.annotation.Autowired;

public class DumpingItem extends AbstracDumping {
	private static final @NonNull String CLASSNAME = "DumpingItem";
	@Autowired
	private ItemController itemController;
	@Autowired
	private Logger logger;

	/**
	 * Works in batches of 250 ids, with a one-minute pause after each batch, the final one
	 * included. missingIndex counts consecutive misses, both empty results and exceptions, and
	 * each stored item resets it to zero. For example, 19 failed requests followed by one empty
	 * result reach 20 and end the run.
	 */
	public void dump(boolean fromBeginning) throws InterruptedException {
		boolean missingInformations = true;
		int index = getStartingIndex(fromBeginning);
		int missingIndex = 0;

		while (missingInformations) {
			for (int i = 0; i < 250; i++) {
				try {
					JsonItem frItem = getItem(index, "fr_FR");
					if (frItem == null) {
						// The twentieth consecutive miss stops the run before index is advanced or
						// the miss is logged.
						if (++missingIndex >= 20) {
							missingInformations = false;
							break;
						}
						logger.logp(Level.INFO, CLASSNAME, "dump", "Item " + index + " missing.");
					} else {
						Item item = new Item();
						item.setIdWoW(frItem.getId().longValue());
						item.setName(frItem.getName());
						// The English name is optional; the item is still stored when no English
						// entry comes back.
						JsonItem enItem = getItem(index, "en_GB");
						if (enItem != null) {
							item.setNameEN(enItem.getName());
						}
						item.setQuality(String.valueOf(frItem.getQuality()));
						byte[] image = getImage(frItem.getIcon());
						item.setIcon(image);
						ItemSource itemSource = frItem.getItemSource();
						if (itemSource != null) {
							item.setSourceId(String.valueOf(itemSource.getSourceId()));
							item.setSourceType(itemSource.getSourceType());
						}

						itemController.insert(item);
						missingIndex = 0;
						logger.logp(Level.INFO, CLASSNAME, "dump", "Item " + index + " with name = " + item.getName());
					}
					index++;
				} catch (HTTPException | IOException e) {
					logger.logp(Level.INFO, CLASSNAME, "dump", e.getMessage(), e);
					// A request or parse failure ends the run only once both the miss count and
					// the index exceed 10000; otherwise that id is skipped.
					if (++missingIndex > 10000 && index > 10000) {
						missingInformations = false;
						break;
					}
					index++;
				}
			}
			logger.logp(Level.INFO, CLASSNAME, "dump", "Waiting till next flow");
			Thread.sleep(1000 * 60);
		}
		logger.logp(Level.INFO, CLASSNAME, "dump", "FINISHED");
	}
	
	/**
	 * Returns null unless the response is a string response with non-blank content, which is then
	 * mapped onto JsonItem; parse errors propagate to dump.
	 */
	private @Nullable JsonItem getItem(int index, @NonNull String locale) throws JsonParseException, IOException, HTTPException {
		JsonItem result = null;

		HTTPRequestData httpRequestData = new HTTPRequestData(
				System.getProperty("jdumpwow.api", "https://eu.api.battle.net/wow") + "/item/" + index);
		httpRequestData.addParams("locale", locale);
		httpRequestData.addParams("apikey", APIKey.VALUE);
		HTTPResponseData<? extends Object> answer = getHttpManager().sendGetRequest(httpRequestData);
		if (answer instanceof HTTPResponseString) {
			HTTPResponseString response = (HTTPResponseString) answer;
			String jsonString = response.getContent();
			if (jsonString.trim().length() > 0) {
				ObjectMapper objectMapper = new ObjectMapper();
				JsonFactory jsonFactory = new JsonFactory();
				JsonParser jp = jsonFactory.createJsonParser(jsonString);
				result = objectMapper.readValue(jp, JsonItem.class);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns 0 when fromBeginning is set or nothing is stored yet; otherwise the newest item's id
	 * plus one, so a stored id of 1234 gives 1235.
	 */
	private int getStartingIndex(boolean fromBeginning) {
		int result = 0;

		if (!fromBeginning) {
			Item item = itemController.getLatestItem();
			if (item != null) {
				try {
					result = item.getIdWoW().intValue() + 1;
				} catch (NumberFormatException e) {
					logger.logp(Level.INFO, CLASSNAME, "getStartingIndex", e.getMessage());
				}
			}
		}

		return result;
	}
}
