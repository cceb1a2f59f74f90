// Host stand-in: the start command. Boots the loader, starts a game, prints what the mod registered, then runs a try class.
package host;

import java.util.Arrays;

public final class Start {
    public static void main(String[] args) throws Exception {
        Loader.boot();
        Game.start();
        Registered.print();
        if (args.length > 0 && !args[0].isBlank()) {
            Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        }
    }
}
