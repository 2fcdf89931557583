package com.elsarix.extension.appgroupdefaults;

public final class R {
    private R() {}

    public static final class string {
        public static int appgroupdefaults_extensionid = 0x7f0e003a;

        private string() {}
    }
}
