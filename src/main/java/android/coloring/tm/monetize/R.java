package android.coloring.tm.monetize;

public final class R {
    private R() {

    }
    /**
     * Dimensions
     */
    public static final class dimen {
        private dimen() {

        }

        public static final int banner_height                                             = 0x7f070081;
    }
}
