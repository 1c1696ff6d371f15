/*
 * Unchecked exception whose message-taking constructors add a fixed prefix. The cause-only
 * constructor keeps the cause's own description as the message, without the prefix.
 */
package com.syrerio.drugsandalcohol;

/**
 * A RuntimeException that describes a developer's mistake.
 */
public class ProgrammerMistake extends RuntimeException {

    public ProgrammerMistake(String message) {
        super("A programmer made a mistake, allowing this to happen: " + message);
    }

    public ProgrammerMistake(String message, Throwable throwable) {
        super("A programmer made a mistake, allowing this to happen: " + message, throwable);
    }

    public ProgrammerMistake(Throwable throwable) {
        super(throwable);
    }
}
