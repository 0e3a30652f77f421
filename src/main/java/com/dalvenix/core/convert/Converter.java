/*
 * Defines a one-way conversion from Source to Target that can throw ConvertException.
 */
package com.dalvenix.core.convert;

import com.dalvenix.core.data.exception.ConvertException;

public abstract class Converter<Source, Target> {

    public abstract Target convert(Source source)
            throws ConvertException;

}
