/*
 * Six package-private Strings with no accessors, so only same-package code or reflection reaches
 * them.
 */
package com.welrilia.suncoast_wholesale.model;

public class UpdateProfileParam {
    String user_id,first_name,last_name,username,profile_pic,deviceToken;
}
