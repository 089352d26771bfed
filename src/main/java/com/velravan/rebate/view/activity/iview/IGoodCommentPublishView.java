/*
 * Callbacks for the uploaded image URLs and a data-less signal that publishing finished.
 */
package com.velravan.rebate.view.activity.iview;

import java.util.List;

public interface IGoodCommentPublishView {
    void onImageUploadCallback(List<String> imageUrls);
    void onPublishCommentCallback();
}
