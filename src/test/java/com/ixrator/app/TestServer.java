package com.ixrator.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrator.server.IxratorServer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Starts the Ixrator server stand-in on loopback, and waits for what the app does off the main thread. */
final class TestServer {

    /** The stand-in with stubs/ixrator-server.properties, but for the given name, value pairs; the app points at it. */
    static IxratorServer start(String... settings) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/ixrator-server.properties"), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        Path file = Files.createTempFile("ixrator-server", ".properties");
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            properties.store(writer, null);
        }
        IxratorServer server = new IxratorServer(0, file);
        System.setProperty("ixrator.server", server.address());
        return server;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
