/*
 * Extends the shared dumping base without adding any members.
 */
package aka.jdumpwow.main;

public class DumpingMount extends AbstracDumping {
}
