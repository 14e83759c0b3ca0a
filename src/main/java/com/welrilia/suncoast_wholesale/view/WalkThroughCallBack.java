/*
 * One no-argument callback that skips the walkthrough.
 */
package com.welrilia.suncoast_wholesale.view;

public interface WalkThroughCallBack {
    void skip();
}
