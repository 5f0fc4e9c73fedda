/*
 * Declares an empty public class with no fields or methods.
 */
package aka.jdumpwow.main;

public class LinkItemWithSpell {
}
