/*
 * Fixed static data: two clubs with eleven positions and eleven players each, paired by index.
 * inMatch stays false until a caller sets it.
 */
package AGMoneyManager;

/**
 * Stand-in for the game's match: whether one is on, and its two clubs with 11 players each. The
 * mod's native side reads these fields, as its hooks read the game's own on a device.
 */
public class AGMatch {

    public static boolean inMatch;

    public static String[] clubs = {"Red Lions", "Blue Harbour"};

    public static String[][] positions = {
            {"GK", "RB", "CB", "CB", "LB", "RM", "CM", "CM", "LM", "ST", "ST"},
            {"GK", "RB", "CB", "CB", "LB", "DM", "CM", "AM", "RW", "LW", "ST"}};

    public static String[][] players = {
            {"Abel Moss", "Ben Hart", "Carl Dune", "Dan Ives", "Eli Ford", "Finn Cole",
                    "Gus Lane", "Hal Brook", "Ike Nash", "Jon Reed", "Kai West"},
            {"Leo Park", "Max Hale", "Ned Shaw", "Oli Grant", "Pat Vale", "Quin Rowe",
                    "Ray Lund", "Sam Frost", "Tom Page", "Uri Bell", "Vic Marsh"}};
}
