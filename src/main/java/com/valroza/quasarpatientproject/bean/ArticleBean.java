/*
 * Holds one article's identifiers, author, title, body and cover address as strings with getters
 * and setters. No field is filled or checked here.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * An article as shared into a chat or shown on the home banners.
 */
public class ArticleBean {
    /**
     * Both id and article_id are kept; nothing here ties them together.
     */
    private String id;
    private String article_id;
    private String user_id;
    private String real_name;
    private String title;
    private String content;
    /**
     * Null until set; nothing here gives a default cover.
     */
    private String cover_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
