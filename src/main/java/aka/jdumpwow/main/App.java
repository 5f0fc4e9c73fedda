package aka.jdumpwow.main;

public class App {
	
    public App() {
    	
    }
    
    /**
     * Dumps spells, starting one past the latest stored spell.
     */
    public static void main(String[] args) throws InterruptedException {
    	new App();
    	
    	DumpingSpell dumpingSpell = new DumpingSpell();
    	dumpingSpell.dump(false);
	}

	
}
