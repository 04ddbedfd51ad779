/*
 * Starts the game as a dedicated server in a separate JVM, feeds it two console lines through
 * standard input, and checks its exit code and combined output. Class-loading and Mixin logging
 * are switched on so that the output records what was loaded and mixed. The test can then require
 * server start-up and the inventory mixin to appear, and no client entrypoint, client mixin or
 * client class to appear.
 */
package com.tordelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A dedicated server is started as the console starts one, in a JVM of its own. */
class DedicatedServerTest {
    @Test
    void aDedicatedServerRunsTheMainAndServerEntrypointsOnlyWithNoClientClassOrMixin(@TempDir Path dir)
            throws IOException, InterruptedException {
        // Takes this JVM's first -javaagent argument and cuts off any option after "=", so the
        // child gets the same agent with "=server" as its option. If the JVM has no agent,
        // orElseThrow fails the test.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(a -> a.startsWith("-javaagent:")).findFirst().orElseThrow().split("=")[0];
        // Relaunches the same java binary with the same classpath and the Knot main class in
        // server mode. -verbose:class prints every class the JVM loads, which the absence checks
        // depend on. The temporary working directory keeps the server's files out of the project.
        // Merging stderr lets a single stream carry all output.
        Process process = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
                "-verbose:class", "-Dmixin.debug.verbose=true", agent + "=server",
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.Knot", "--server")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Each newline-ended line is one console command.
        process.getOutputStream().write("/inventory++ lock\nopen inventory\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin ends the input; the zero exit code expected below shows the server must
        // stop once it runs out of lines.
        process.getOutputStream().close();
        // readAllBytes blocks until the child closes its output, and it runs before waitFor so a
        // full pipe cannot stall the child.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);

        for (String expected : List.of("Initializing Inventory++ Server", "Mixing PlayerInventoryMixin",
                "[chat] Lock items", "There is no client screen on a dedicated server.")) {
            assertTrue(output.contains(expected), expected + " in\n" + output);
        }
        // These are class-name and package prefixes; with -verbose:class, loading any class under
        // them would print its name.
        for (String absent : List.of("Initializing Inventory++ Client", "Mixing client.", "com.tordelia.InventoryPlusPlusClient",
                "com.tordelia.client.", "net.minecraft.client.")) {
            assertFalse(output.contains(absent), absent);
        }
    }
}
