/*
 * Carries one media element: video url, content type, image url, id, element type and sort key,
 * all as strings that start null. Each field has a getter and setter that pass the value through
 * unchanged, so direct field access and the accessors are interchangeable.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class ImageModel implements Serializable {

    public String content_video_url;
    public String content_type;
    public String content_image_url;
    public String id;
    public String element_type;
    /**
     * Sort is text, so comparing it as a String orders "10" before "9"; a caller wanting numeric
     * order has to parse it first.
     */
    public String sort;

    public String getContent_video_url() {
        return content_video_url;
    }

    public void setContent_video_url(String content_video_url) {
        this.content_video_url = content_video_url;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_image_url() {
        return content_image_url;
    }

    public void setContent_image_url(String content_image_url) {
        this.content_image_url = content_image_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getElement_type() {
        return element_type;
    }

    public void setElement_type(String element_type) {
        this.element_type = element_type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
