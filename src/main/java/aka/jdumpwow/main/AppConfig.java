/*
 * Gives Spring the dumpers' shared objects: a spell controller, an item controller, a logger and
 * the item dumper. Spring routes calls between @Bean methods of a @Configuration class to a single
 * instance each, so every user of a bean gets the same object.
 */
package aka.jdumpwow.main;

import aka.jwowjpa.persistence.controllers.ItemController;
import aka.jwowjpa.persistence.controllers.SpellController;

import java.util.logging.Logger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration of the dumpers: the controllers that store what they fetch, their logger,
 * and the item dumper.
 */
@Configuration
public class AppConfig {

	/**
	 * @return the controller that stores spells
	 */
	@Bean
	public SpellController spellController() {
		return new SpellController();
	}

	/**
	 * @return the controller that stores items
	 */
	@Bean
	public ItemController itemController() {
		return new ItemController();
	}

	/**
	 * @return the dumpers' logger
	 */
	@Bean
	public Logger logger() {
		// Logger.getLogger hands back the same logger for the same name, wherever else it is asked
		// for.
		return Logger.getLogger("aka.jdumpwow");
	}

	/**
	 * @return the item dumper, its controller and logger filled in
	 */
	@Bean
	public DumpingItem dumpingItem() {
		return new DumpingItem();
	}
}
