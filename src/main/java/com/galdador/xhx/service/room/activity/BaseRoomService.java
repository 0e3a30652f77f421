/*
 * Base for room service modules arranged as a tree. Each module registers itself with the EventBus
 * when it is built. setTaskExecutor, setRoom, onRoomInfo and reset each act on the current node
 * and then call the same method on every child, which recurses. So one call on the root reaches
 * the whole tree.
 */
package com.galdador.xhx.service.room.activity;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.serviceapi.room.data2.RoomMember;

import java.util.HashMap;
import java.util.Map;

import app.proto2.RoomProtos2;

public abstract class BaseRoomService {

    protected RoomHolder room;
    private TaskHandler taskExecutor;

    /**
     * Keyed by concrete class, so adding a second module of the same class replaces the first. It
     * is created only on the first addChild, which is why each loop checks for null.
     */
    private Map<Class<? extends BaseRoomService>, BaseRoomService> children;

    public BaseRoomService() {
        // Registering in the base constructor subscribes every subclass without its own call. It
        // runs before the subclass's field initializers.
        EventBus.register(this);
    }

    public synchronized void addChild(BaseRoomService service) {
        if (this.children == null) {
            this.children = new HashMap<Class<? extends BaseRoomService>, BaseRoomService>();
        }

        this.children.put(service.getClass(), service);
    }

    public void setTaskExecutor(TaskHandler handler) {
        this.taskExecutor = handler;
        if (children != null) {
            for (Map.Entry<Class<? extends BaseRoomService>, BaseRoomService> entry : children.entrySet()) {
                entry.getValue().setTaskExecutor(handler);
            }
        }
    }

    public void setRoom(RoomHolder room) {
        // The node stores the room before passing it down, so each level is set before its
        // children.
        this.room = room;
        if (children != null) {
            for (Map.Entry<Class<? extends BaseRoomService>, BaseRoomService> entry : children.entrySet()) {
                entry.getValue().setRoom(room);
            }
        }
    }

    public TaskHandler getTaskExecutor() {
        return taskExecutor;
    }

    public RoomHolder getRoom() {
        return room;
    }

    public RoomMember getSelfMember() {
        // Goes through the room holder, so setRoom must have been called first.
        return room.getSelfMember();
    }

    /**
     * Does nothing but pass the info down. A subclass that overrides it without calling super
     * stops it from reaching that subclass's children.
     */
    public void onRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        if (children != null) {
            for (Map.Entry<Class<? extends BaseRoomService>, BaseRoomService> entry : children.entrySet()) {
                entry.getValue().onRoomInfo(roomInfo);
            }
        }
    }

    /**
     * Passes the reset down the tree and clears nothing on this node. Subclasses that hold state
     * have to override it.
     */
    public void reset() {
        if (children != null) {
            for (Map.Entry<Class<? extends BaseRoomService>, BaseRoomService> entry : children.entrySet()) {
                entry.getValue().reset();
            }
        }
    }
}
