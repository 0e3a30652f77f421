/*
 * Empty implementation of HallMarker that adds no members or behaviour.
 */
package com.dream.toffee.hall.service;

import com.dream.serviceapi.hall.callback.HallMarker;

public class HallServiceImpl implements HallMarker {

}
