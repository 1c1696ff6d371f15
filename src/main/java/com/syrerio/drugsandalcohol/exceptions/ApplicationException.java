/*
 * Unchecked, so callers need not declare it; both constructors hand the message, and optionally
 * the cause, straight to RuntimeException.
 */
package com.syrerio.drugsandalcohol.exceptions;

/**
 * Unchecked exception for content the application cannot handle, such as an unknown screen type.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
