/*
 * Pairs an album name with its images and a count.
 */
package com.zalrara.lookforaccount.common.image;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;

}
