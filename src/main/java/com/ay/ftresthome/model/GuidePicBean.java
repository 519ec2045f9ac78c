/*
 * Holds one image file reference as text, with a plain getter and setter.
 */
package com.ay.ftresthome.model;

/**
 * 首页轮播图
 */
public class GuidePicBean {
    private String imageFile;

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }
}
