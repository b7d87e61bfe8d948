/*
 * Serializable holder for the four parts of a share: thumbnail image, title, description and link
 * URL. Each part is a plain string set through its own setter and stays null until set.
 */
package com.pellavia.mfshop.share;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class ShareEntity implements Serializable {
    /**
     * Fixed version id, so Java serialization keeps accepting stored instances as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String thumb_img;
    private String title;
    private String description;
    private String url;

    public ShareEntity() {
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
