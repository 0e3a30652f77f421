package com.dalvenix.core.file;

import com.dalvenix.core.storage.StorageManager;

/** Another name of {@link StorageManager}. */
public class FileManager extends StorageManager {
}
