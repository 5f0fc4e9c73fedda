package aka.jdumpwow.main;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class App {
	
    public App() {
    	
    }
    
    /**
     * Dumps spells, starting one past the latest stored spell; with the argument item, dumps items
     * the same way.
     */
    public static void main(String[] args) throws InterruptedException {
    	new App();
    	
    	if (args.length > 0 && "item".equals(args[0])) {
    		new AnnotationConfigApplicationContext(AppConfig.class).getBean(DumpingItem.class).dump(false);
    		return;
    	}
    	DumpingSpell dumpingSpell = new DumpingSpell();
    	dumpingSpell.dump(false);
	}

	
}
