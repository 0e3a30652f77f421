/*
 * Self-typed WindowView base for notice bars, adding nothing of its own.
 */
package com.dream.toffee.widgets.notice;

public abstract class NoticeBar<T extends NoticeBar<T>> extends WindowView<T> {
}
