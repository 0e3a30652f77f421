package com.galdador.xhx.serviceapi.score;

/**
 * Money updates posted by the assets service: gold (Bonus) and gift tickets (Points).
 */
public class Score {

    public static class Bonus {
        private final int bonus;

        public Bonus(int bonus) {
            this.bonus = bonus;
        }

        public int getBonus() {
            return bonus;
        }
    }

    public static class Points {
        private final int points;

        public Points(int points) {
            this.points = points;
        }

        public int getPoints() {
            return points;
        }
    }
}
