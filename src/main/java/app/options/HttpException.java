/*
 * IOException for failed HTTP requests, with a message either given directly or built from a
 * status code; no cause is attached.
 */
package app.options;

import java.io.IOException;

public final class HttpException extends IOException {

    public HttpException(int statusCode) {
        // The message is the fixed prefix joined with the status code by a helper.
        super(android.support.v4.media.a_2.a("Http request failed with status code: ", statusCode), null);
    }

    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }
}
