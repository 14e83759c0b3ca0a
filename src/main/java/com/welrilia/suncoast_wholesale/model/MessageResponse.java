/*
 * Declares an empty response type with no fields, so it carries no data.
 */
package com.welrilia.suncoast_wholesale.model;

public class MessageResponse {
}
