/*
 * Base for table access objects, holding the table name and the entity class read from the
 * subclass's type argument.
 */
package com.dream.toffee.music.db;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

public abstract class BaseTableDao<T> {

    String tableName;
    Class<T> entityType;
    protected HashMap<String, Field> fieldCache = new HashMap<String, Field>();

    public BaseTableDao(String tableName) {
        this.tableName = tableName;
        // Needs a subclass with a concrete argument: MusicDbService extends BaseTableDao<Music>
        // yields Music.class, while a raw subclass throws ClassCastException here.
        entityType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }


}
