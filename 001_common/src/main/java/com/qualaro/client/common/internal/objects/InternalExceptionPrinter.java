package com.qualaro.client.common.internal.objects;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Renders the stack trace of an exception as text, for the logs.
 */
public class InternalExceptionPrinter {

    private final Throwable throwable;

    public InternalExceptionPrinter(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * @return the stack trace, causes included, as printed by printStackTrace
     */
    public String estack() {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
