package com.dream.toffee.upgrade;

import android.support.v4.content.FileProvider;

/**
 * 抽象自FileProvider的子类
 *
 */

public class BuglyFileProvider extends FileProvider {
}
