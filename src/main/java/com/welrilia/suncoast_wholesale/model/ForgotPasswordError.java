/*
 * Holds a single package-private message string with no accessors, bound under default naming to
 * the key "message".
 */
package com.welrilia.suncoast_wholesale.model;

public class ForgotPasswordError {
    String message;
}
