/*
 * Serialisable message record whose fields are set and read through plain accessors with no
 * parsing or checks.
 */
package com.ay.ftresthome.model;

import java.io.Serializable;

/**
 * 消息; content 为 JSON 文本: {"content":..., "task":{订单}}
 */
public class Message implements Serializable {
    private int id;
    private String title;
    /**
     * Content is raw text. Nothing here decodes the JSON it carries, so readers must parse it
     * themselves.
     */
    private String content;
    /**
     * Creation time is a String, so no date format is enforced.
     */
    private String createTime;
    /**
     * The read marker is an int rather than a boolean, so any value is accepted. It is 0 until
     * set.
     */
    private int read;
    private String attach;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
