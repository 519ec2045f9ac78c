/*
 * Describes one image in a face comparison request. Only setters exist, so the fields are read by
 * serializing the object; Gson writes each non-null field under its own name and skips null ones.
 */
package com.ay.ftresthome.example.widget;

/**
 * 百度人脸比对请求中的一张图片 (字段名即接口的参数名)
 */
public class ParamBean {
    private String image;
    private String image_type;
    private String face_type;
    private String quality_control;
    private String liveness_control;

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public void setFace_type(String face_type) {
        this.face_type = face_type;
    }

    public void setQuality_control(String quality_control) {
        this.quality_control = quality_control;
    }

    public void setLiveness_control(String liveness_control) {
        this.liveness_control = liveness_control;
    }
}
