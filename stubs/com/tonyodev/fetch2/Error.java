// Stand-in for Fetch2's com.tonyodev.fetch2.Error: why a download failed (the values this stand-in reports).
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, UNKNOWN_HOST, CONNECTION_TIMED_OUT, FILE_NOT_CREATED, EMPTY_RESPONSE_FROM_SERVER
}
