/*
 * Groups small holder classes that pair a chair with its ChairCoordinateBean. ChairCoordinateEntry
 * and ChairCoordinateItem have the same shape: one coordinate, set by the constructor and returned
 * by a getter. ChairPosition also carries the seat index. Only the constructors assign these
 * fields, and they store whatever reference they are given, including null.
 */
package com.dream.toffee.room.chair;

import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;

public class ChairItems
{
    public static class ChairCoordinateEntry
    {
        private ChairCoordinateBean coordinate;


        public ChairCoordinateEntry(ChairCoordinateBean coordinate)
        {
            this.coordinate = coordinate;
        }

        public ChairCoordinateBean getCoordinate()
        {
            return coordinate;
        }
    }

    public static class ChairCoordinateItem
    {
        private ChairCoordinateBean coordinate;

        public ChairCoordinateItem(ChairCoordinateBean coordinate)
        {
            this.coordinate = coordinate;
        }

        public ChairCoordinateBean getCoordinate()
        {
            return coordinate;
        }
    }

    public static class ChairPosition
    {
        /**
         * The seat index is stored exactly as given; nothing here checks its range.
         */
        private int seatIndex;
        private ChairCoordinateBean coordinate;

        public ChairPosition(int seatIndex, ChairCoordinateBean coordinate)
        {
            this.seatIndex = seatIndex;
            this.coordinate = coordinate;
        }
        public int getSeatIndex()
        {
            return seatIndex;
        }

        public ChairCoordinateBean getCoordinate()
        {
            return coordinate;
        }
    }

}
