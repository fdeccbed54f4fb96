/*
 * Checked exception that holds only a message; callers must catch or declare it.
 */
package com.example.telepromter.utils;

public class CameraException extends Exception {

    public CameraException(String msg) {
        super(msg);
    }

}
