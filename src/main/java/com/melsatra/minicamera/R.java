package com.melsatra.minicamera;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 2131755037;
        public static int cancel = 2131755051;
        public static int gpsNotifyMsg = 2131755116;
        public static int notifyTitle = 2131755234;
        public static int setting = 2131755249;

        private string() {}
    }

}
