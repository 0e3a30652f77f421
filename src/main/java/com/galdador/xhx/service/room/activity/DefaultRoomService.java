/*
 * Concrete room service that adds no members to what it inherits from BaseRoomService.
 */
package com.galdador.xhx.service.room.activity;

public class DefaultRoomService extends BaseRoomService {

}
