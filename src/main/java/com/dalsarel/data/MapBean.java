package com.dalsarel.data;

import java.util.HashMap;

/**
 * One row read from the database, keyed by column name.
 */
public class MapBean extends HashMap<String, Object> {
}
