/*
 * Supplies a default ManagedService that concrete services extend: it holds the interface key, an
 * atomic started flag, a dependency count and an arguments Bundle, all set by the dispatcher.
 * onStart registers the instance with EventBus and then posts afterStart to the shared service
 * handler, so a subclass's afterStart runs after onStart has returned; onStop unregisters it.
 * Events sent with postEvent go through an injected EventSender, or through EventBus when none was
 * set. The foreground, background, login and logout callbacks are empty hooks.
 */
package com.dalvenix.core.service;

import android.os.Bundle;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.TaskHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseService implements ManagedService {

	protected int INVALID_INT = -1;

	private EventSender mEventSender;

	private Class<?> mKey;

	private int mDependCount = 0;

	private AtomicBoolean mStart = new AtomicBoolean(false);

	/**
	 * Starts as an empty Bundle, so getArguments returns a non-null value until setArguments
	 * replaces it.
	 */
	private Bundle mArguments = new Bundle();

	public void setIEventSender(EventSender sender) {
		mEventSender = sender;
	}

	protected void postEvent(Object event) {
		if (mEventSender == null) {
			// Installs the EventBus sender lazily, so postEvent works when setIEventSender was
			// never called; a sender injected later replaces it.
			mEventSender = new EventSender() {
				@Override
				public void send(Object event) {
					EventBus.post(event);
				}
			};
		}
		mEventSender.send(event);
	};

	@Override
	public Class<?> getKey() {
		return mKey;
	}

	@Override
	public void setKey(Class<?> key) {
		this.mKey = key;
	}

	@Override
	public boolean isStarted() {
		return mStart.get();
	}

	@Override
	public void setStarted(boolean start) {
		mStart.compareAndSet(!start, start);
	}

	@Override
	public void onStart(ManagedService... dependeds) {
		EventBus.register(this);
		// afterStart is posted rather than called, so it runs on the service thread only after
		// onStart and the dispatcher's locked start sequence have returned.
		ServiceManager2.getInstance().getHandler().post(new Runnable() {

			@Override
			public void run() {
				afterStart();

			}
		});
	}
	
	/**
	 * 在service线程上于onStart()之后调用的钩子，子类可按需覆盖
	 */
	protected void afterStart() {
		// do nothing
	}

	public void onStop() {
		EventBus.unregister(this);
	}

	@Override
	public void onForeground() {

	}

	@Override
	public void onBackground() {

	}

	@Override
	public void onLogin() {

	}

	@Override
	public void onLogout() {

	}

	@Override
	public void retain() {
		// A plain int, changed only here and in release; the dispatcher calls both while holding
		// its class-wide lock.
		mDependCount++;
		Logger.verbose(this, "retain %d", mDependCount);
	}

	@Override
	public void release() {
		mDependCount--;
		Logger.verbose(this, "release %d", mDependCount);
	}

	public int getDependCount() {
		return mDependCount;
	}

	public Bundle getArguments() {
		return mArguments;
	}

	@Override
	public void setArguments(Bundle arguments) {
		mArguments = arguments;
	}

	public TaskHandler getHandler() {
		return ServiceManager2.getInstance().getHandler();
	}

}
