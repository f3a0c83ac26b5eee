/*
 * Describes one image by its paths and id, plus a selection flag; it is Serializable so lists of
 * it fit in a Bundle.
 */
package com.zalrara.lookforaccount.common.image;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String thumbnailPath;
    public String imagePath;
    public String imageId;
    public boolean isSelected = false;

}
