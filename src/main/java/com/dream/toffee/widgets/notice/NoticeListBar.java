/*
 * NoticeBar specialisation for list notices, with no members of its own.
 */
package com.dream.toffee.widgets.notice;

public abstract class NoticeListBar<T extends NoticeListBar<T>> extends NoticeBar<T>{
}
