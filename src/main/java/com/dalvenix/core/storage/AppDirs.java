package com.dalvenix.core.storage;

/** Another name of {@link StorageManager}. */
public class AppDirs extends StorageManager {
}
