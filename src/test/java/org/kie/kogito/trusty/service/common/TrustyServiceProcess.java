/*
 * Runs the service jar as a child process on a given port with extra -D settings. A background
 * thread copies the merged output into log, and the constructor blocks until the startup line
 * appears. get and post send requests to that localhost port through one shared client, and close
 * ends the process.
 */
package org.kie.kogito.trusty.service.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The service started as the README starts it (java -jar target/trusty-service.jar), with extra settings. */
public class TrustyServiceProcess implements AutoCloseable {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    public final Process process;
    /**
     * A StringBuffer, because the reader thread appends to it while test threads read it.
     */
    public final StringBuffer log = new StringBuffer();
    private final int port;

    public TrustyServiceProcess(int port, String... settings) throws Exception {
        this.port = port;
        // Settings must come before -jar, because arguments after the jar path go to the
        // application, not the JVM.
        List<String> command = new ArrayList<>(List.of("java", "-Dquarkus.http.port=" + port));
        command.addAll(List.of(settings));
        command.addAll(List.of("-jar", "target/trusty-service.jar"));
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream())).lines()
                .forEach(line -> log.append(line).append('\n'))).start();
        long end = System.currentTimeMillis() + 60_000;
        // Stops waiting when the startup line appears, when the process exits, or after 60
        // seconds, whichever happens first.
        while (!log.toString().contains("started in") && process.isAlive() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // Both an early exit and a timeout end here: the process is stopped and the error carries
        // the whole log.
        if (!log.toString().contains("started in")) {
            close();
            throw new IllegalStateException("The service did not start:\n" + log);
        }
    }

    public HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
        if (headers.length > 0) {
            // headers takes alternating names and values, so an odd count throws
            // IllegalArgumentException.
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    public HttpResponse<String> post(String path, String json) throws Exception {
        return CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override
    public void close() throws Exception {
        process.toHandle().destroy();
        // Waits up to 30 seconds for the process to exit after asking it to terminate.
        process.waitFor(30, TimeUnit.SECONDS);
    }
}
