package server;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the stand-in backend (stubs/server) once per test JVM, in a child JVM on a free port, and
 * points the app at it through the setting gateway.url. Call {@link #start()} in @BeforeClass, before
 * Robolectric creates the App (the setting is read when App builds its graph).
 */
public final class StandInServer {
    private static String url;

    private StandInServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            launch(port);
            url = "http://127.0.0.1:" + port;
        }
        System.setProperty("gateway.url", url);
        return url;
    }

    /** Starts a server of its own on the given port (a test that brings the server up late) and waits until it listens. */
    public static Process launch(int port) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.Main", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(100)) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        return server;
    }
}
