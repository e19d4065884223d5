package unnamed;

/**
 * Console log of the game.
 */
public final class Log {

    public static void log(String message) {
        System.out.println(message);
    }

    /**
     * Same as log, with an "[info] " prefix on the line.
     */
    public static void info(String message) {
        System.out.println("[info] " + message);
    }
}
