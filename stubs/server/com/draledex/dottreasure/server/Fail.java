// Backend stand-in: an error answer (any result_code other than "100", with a Chinese message).
package com.draledex.dottreasure.server;

class Fail extends RuntimeException {
    final String code;

    Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
