package com.galdador.xhx.serviceapi.im.bean;

/**
 * One greeting text in the greeting picker: its text, its id (-1 for the system greetings, which
 * have none) and its text colour.
 */
public class GreetAdapterBean {
    private String content;
    private int id;
    private int color;

    public GreetAdapterBean(String content, int color) {
        this(content, -1, color);
    }

    public GreetAdapterBean(String content, int id, int color) {
        this.content = content;
        this.id = id;
        this.color = color;
    }

    public String getContent() { return content; }

    public int getId() { return id; }

    public int getColor() { return color; }

    public void setContent(String content) { this.content = content; }

    public void setId(int id) { this.id = id; }

    public void setColor(int color) { this.color = color; }
}
