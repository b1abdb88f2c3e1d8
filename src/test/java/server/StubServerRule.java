/*
 * Around each test, starts a fresh stub server on a free port and publishes its address in the
 * system property brivivia.base_url, which is cleared after the test.
 */
package server;

import org.junit.rules.ExternalResource;

import java.util.List;
import java.util.Map;

/**
 * Runs the stub app server on a free port around each test and points the app at it.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    public void before() {
        // Port 0 lets the system pick a free port.
        server = StubServer.start(0);
        System.setProperty("brivivia.base_url", server.baseUrl());
    }

    @Override
    public void after() {
        server.stop();
        System.clearProperty("brivivia.base_url");
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public List<Map<String, String>> requests() {
        return server.requests();
    }
}
