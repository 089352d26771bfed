/*
 * Declares void methods that upload a list of image paths and publish a comment from a
 * String-to-Object map.
 */
package com.velravan.rebate.presenter;

import java.util.List;
import java.util.Map;

public interface IGoodCommentPublishPresenter {

    void uploadImages(List<String> imagePaths);

    void publishComment(Map<String, Object> map);
}
