package com.dalvenix.core.storage;

/** Another name of {@link StorageManager}; StorageType names its folder types. */
public class PathManager extends StorageManager {
    public interface StorageType {
        DirType SDCard = DirType.SDCard;
    }
}
