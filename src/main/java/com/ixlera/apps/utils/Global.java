package com.ixlera.apps.utils;

public class Global {
    /**
     * The signed-in user; never null.
     */
    public static UserInfo userInfo = new UserInfo();

    /**
     * Static, so it lives as long as the process and is shared by every screen.
     */
    public static class UserInfo {
        /**
         * Empty until a head image is set.
         */
        private String imgPath = "";

        public String getImgPath() {
            return imgPath;
        }
    }
}
