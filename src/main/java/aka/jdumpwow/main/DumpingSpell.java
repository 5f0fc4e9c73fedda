/*
 * Walks spell ids upward from one past the newest stored spell, fetching each id in French and
 * British English from the game data API and storing a row with both names. Unlike the item
 * dumper, it builds its own Spring context from AppConfig in the constructor and takes the
 * SpellController and the Logger from it. The static logger is therefore set only once an instance
 * exists. dump drives batched requests through getSpell, and getStartingIndex reads the store once
 * before the loop.
 */
package aka.jdumpwow.main;

import aka.jdumpwow.main.json.spell.JsonSpell;
import aka.jhttprequest.main.common.HTTPRequestData;
import aka.jhttprequest.main.common.HTTPResponseString;
import aka.jhttprequest.main.exceptions.HTTPException;
import aka.jwowjpa.persistence.controllers.SpellController;
import aka.jwowjpa.persistence.models.Spell;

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
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Import;

@Import(AppConfig.class)
public class DumpingSpell extends AbstracDumping {
	private static Logger logger;
	@Autowired
	private AppConfig appConfig;

	private static final @NonNull String CLASSNAME = "DumpingSpell";
	private final SpellController spellController;

	/**
	 * The context must be refreshed before getBean, because beans cannot be fetched from an
	 * unrefreshed context.
	 */
	public DumpingSpell() {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.register(AppConfig.class);
		context.refresh();
		spellController = context.getBean(SpellController.class);
		logger = context.getBean(Logger.class);
	}
	
	/**
	 * Uses the same batching as the item dumper: 250 ids per batch, a one-minute sleep after each,
	 * and a stop after 20 consecutive misses. Empty results and exceptions share one counter, and
	 * each stored spell resets it to zero.
	 */
	public void dump(boolean fromBeginning) throws InterruptedException {
		boolean missingInformations = true;
		int index = getStartingIndex(fromBeginning);
		int missingIndex = 0;

		while (missingInformations) {
			for (int i = 0; i < 250; i++) {
				try {
					JsonSpell frSpell = getSpell(index, "fr_FR");
					if (frSpell == null) {
						if (++missingIndex >= 20) {
							missingInformations = false;
							break;
						}
						logger.logp(Level.INFO, CLASSNAME, "dump", "Spell " + index + " missing.");
					} else {
						Spell spell = new Spell();
						spell.setIdWoW(frSpell.getId().longValue());
						spell.setName(frSpell.getName());
						// A missing English entry leaves only the French name set.
						JsonSpell enSpell = getSpell(index, "en_GB");
						if (enSpell != null) {
							spell.setNameEN(enSpell.getName());
						}
						getImage(frSpell.getIcon());
						
						spellController.insert(spell);
						missingIndex = 0;
						logger.logp(Level.INFO, CLASSNAME, "dump", "Spell " + index + " with name = " + spell.getName());
					}
					index++;
				} catch (HTTPException | IOException e) {
					logger.logp(Level.INFO, CLASSNAME, "dump", e.getMessage(), e);
					// A request or parse failure ends the run only when both the miss count and
					// the index exceed 10000.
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
	 * Blank content yields null, which dump counts as a miss; non-blank content is mapped onto
	 * JsonSpell, and parse errors propagate to dump.
	 */
	private @Nullable JsonSpell getSpell(int index, @NonNull String locale) throws JsonParseException, IOException, HTTPException {
		JsonSpell result = null;

		HTTPRequestData httpRequestData = new HTTPRequestData(
				System.getProperty("jdumpwow.api", "https://eu.api.battle.net/wow") + "/spell/" + index);
		httpRequestData.addParams("locale", locale);
		httpRequestData.addParams("apikey", APIKey.VALUE);
		HTTPResponseString response = (HTTPResponseString) getHttpManager().sendGetRequest(httpRequestData);
		String jsonString = response.getContent();
		if (jsonString.trim().length() > 0) {
			ObjectMapper objectMapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jp = jsonFactory.createJsonParser(jsonString);
			result = objectMapper.readValue(jp, JsonSpell.class);
		}
		
		return result;
	}
	
	/**
	 * Returns 0 when fromBeginning is set or no spell is stored; otherwise the newest spell's id
	 * plus one.
	 */
	private int getStartingIndex(boolean fromBeginning) {
		int result = 0;

		if (!fromBeginning) {
			System.err.println("[DumpingSpell] getStartingIndex - " + spellController.getLatestSpell());
			Spell spell = spellController.getLatestSpell();
			if (spell != null) {
				try {
					result = spell.getIdWoW().intValue() + 1;
				} catch (NumberFormatException e) {
					logger.logp(Level.INFO, CLASSNAME, "getStartingIndex", e.getMessage());
				}
			}
		}

		return result;
	}
}
