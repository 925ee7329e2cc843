/*
 * Holds one time range as display text, written by setTime and read by getTime.
 */
package com.drabevik.concito;

public class ConfigElement {
    private String item;

    public ConfigElement() {
    }

    public void setTime(String item) {
        this.item = item;
    }

    public String getTime() {
        return item;
    }
}
