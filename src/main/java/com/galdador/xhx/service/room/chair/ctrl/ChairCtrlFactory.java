/*
 * Chooses one seat controller per room type and caches it in a static map, so later calls for the
 * same type return the same instance until clearControllers empties the cache.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import android.util.SparseArray;

import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;

public class ChairCtrlFactory {
    /**
     * Keyed by normalized room type; a cached controller keeps the room and chairCtrl from the
     * call that created it, and arguments from later calls are ignored.
     */
    private static SparseArray<ChairCtrlBase> controllers = new SparseArray<>();

    public static ChairCtrlBase getController(RoomHolder room, RoomChairCtrl chairCtrl) {

        // Types 1, 0 and negative all use key 0. Example: type 1 becomes 0 and gets the default
        // controller; 20 gets master sound, 21 master seat, 60 basic, and any other type a default
        // controller under its own key.
        int type = room.getRoomInfo().getRoomType();
        if (type <= 1) {
            type = 0;
        }

        ChairCtrlBase chairCtrlBase = controllers.get(type);
        if (chairCtrlBase == null) {
            switch (type) {
                case 0: {
                    ChairCtrlDefault instance = new ChairCtrlDefault(room, chairCtrl);
                    controllers.put(type, instance);
                }
                break;
                case 20: {
                    ChairCtrlMasterSound instance = new ChairCtrlMasterSound(room, chairCtrl);
                    controllers.put(type, instance);
                }
                break;

                case 21: {
                    ChairCtrlMasterSeat instance = new ChairCtrlMasterSeat(room, chairCtrl);
                    controllers.put(type, instance);
                }
                break;

                case 60: {
                    ChairCtrlBasic instance = new ChairCtrlBasic(room, chairCtrl);
                    controllers.put(type, instance);
                }
                break;

                default: {
                    ChairCtrlDefault instance = new ChairCtrlDefault(room, chairCtrl);
                    controllers.put(type, instance);
                }
                break;
            }
            // Read back from the map so the method returns the instance that was just stored.
            chairCtrlBase = controllers.get(type);
        }

        return chairCtrlBase;
    }

    public static void clearControllers() {
        controllers.clear();
    }
}
