/*
 * Supplies the egg copywriting text as one EggCopywritingBean.
 */
package com.dream.toffee.egg.serviceapi;

import com.dream.toffee.egg.serviceapi.bean.EggCopywritingBean;

/**
 * 砸蛋的文案
 *
 **/
public interface EggCopywritingProvider {
    EggCopywritingBean getCopywriting();
}
