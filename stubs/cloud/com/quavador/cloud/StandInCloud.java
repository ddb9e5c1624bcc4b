// Stand-in for the SDK's cloud (app server, account server, content and voice-cloning hosts), for the
// example only: an okhttp MockWebServer on 127.0.0.1 that answers each path from a JSON file under
// stubs/cloud/replies, answers any other path with 404, and prints every request it gets.
package com.quavador.cloud;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts a stand-in server; the reply to a path is stubs/cloud/replies/&lt;path with '/' as '_'&gt;.json.
 */
public final class StandInCloud {
    private static final Path REPLIES = Paths.get("stubs", "cloud", "replies");

    private StandInCloud() {
    }

    public static MockWebServer start(final String name) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                System.out.println("[" + name + "] " + request.getMethod() + " " + path
                        + " ?" + request.getRequestUrl().encodedQuery() + " " + request.getBody().readUtf8());
                Path reply = REPLIES.resolve(path.substring(1).replace('/', '_') + ".json");
                if (!Files.isRegularFile(reply)) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(new String(Files.readAllBytes(reply), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }
}
