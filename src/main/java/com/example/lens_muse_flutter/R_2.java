/*
 * Holds integer resource IDs grouped by resource kind in nested classes, in the same layout as an
 * Android generated R class, so code can refer to drawables, mipmaps, strings, styles and an XML
 * file by constant. None of these classes can be instantiated, because each constructor is
 * private.
 */
package com.example.lens_muse_flutter;

final public class R_2 {
    private R_2() {
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * These fields are static but not final, so they can be reassigned at run time and are not
         * inlined as compile-time constants.
         */
        public static int launch_background = 0x7f070092;

        public static int ic_launcher_background = 0x7f07008b;
    }

    public static final class mipmap {
        private mipmap() {

        }

        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;
    }

    public static final class string {
        private string() {
        }

        public static int google_app_id = 0x7f0e0062;
        public static int google_api_key = 0x7f0e0061;
        public static int google_crash_reporting_api_key = 0x7f0e0063;
        public static int google_storage_bucket = 0x7f0e0064;
        public static int gcm_defaultSenderId = 0x7f0e0060;
        public static int project_id = 0x7f0e006a;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0e0024;
        public static int com_google_firebase_crashlytics_version_control_info = 0x7f0e0025;
    }


    public static final class style {
        private style() {
        }

        public static int NormalTheme = 0x7f0f00b6;

        public static int LaunchTheme = 0x7f0f00a7;
    }

    public static final class xml {
        public static int network_security_config = 0x7f110006;

        private xml() {
        }
    }
}
