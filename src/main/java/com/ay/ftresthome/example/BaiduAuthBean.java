/*
 * Mapped from a face comparison reply: an error_code plus a nested result that carries the
 * similarity score, with field names matching the reply's keys.
 */
package com.ay.ftresthome.example;

/**
 * 百度人脸比对的结果
 */
public class BaiduAuthBean {
    /**
     * Kept as a String, so callers compare text rather than numbers.
     */
    private String error_code;
    private ResultBean result;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * 相似度 (0-100)
         */
        private double score;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
