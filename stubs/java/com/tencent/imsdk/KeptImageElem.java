// Stand-in for the IM SDK's image element, whose thumbnail and original entries the SDK fills in after uploading the
// picture: it keeps the picture's path and lists a thumbnail and an original entry named after that file.
package com.tencent.imsdk;

import java.io.File;

public class KeptImageElem extends TIMImageElem {

    public KeptImageElem(String path, int level) {
        setPath(path);
        setLevel(level);
        for (TIMImageType type : new TIMImageType[]{TIMImageType.Thumb, TIMImageType.Original}) {
            TIMImage image = new TIMImage();
            image.setType(type);
            image.setUuid(new File(path).getName());
            image.setSize(new File(path).length());
            addImage(image);
        }
    }
}
