package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/** The entry point, in the role of the main the Quarkus build generates: runs {@link ApplicationImpl} until stopped. */
public class GeneratedMain {
    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
