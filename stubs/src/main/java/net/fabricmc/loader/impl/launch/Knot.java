// Stand-in for Fabric Loader's launcher: boots the game and its mods, then runs the console on standard input.
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Knot {
    private Knot() {
    }

    /** {@code --server} starts a dedicated server; otherwise a client with its integrated server. */
    public static void main(String[] args) throws IOException {
        GameConsole console = GameConsole.start(Arrays.asList(args).contains("--server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.print(console.run(line));
            System.out.flush();
        }
    }
}
