/*
 * Plain holder for a news item's module, title and content: three text fields with accessors, none
 * validated or transformed.
 */
package com.ay.ftresthome.model;

/**
 * 新闻
 */
public class NewDetailBean {
    private String module;
    private String title;
    private String content;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
