/*
 * Holds the job list that Gson fills from the server's JSON reply. The outer object wraps the
 * djList array, and each DjListDTO is one job whose string fields are read only through getters.
 * Gson matches JSON keys to these field names, so renaming a field leaves it null.
 */
package com.ixlera.apps.NetWork.respond;

import java.util.ArrayList;

/**
 * The job list that Gson parses from the server's reply: {"djList":[{...}, ...]}.
 */
public class JianZhiData {
    /**
     * Stays null when the reply has no djList key, so callers of getDjList must allow for null.
     */
    private ArrayList<DjListDTO> djList;

    public ArrayList<DjListDTO> getDjList() {
        return djList;
    }

    public static class DjListDTO {
        private String jobname;
        private String money;
        private String fullAddress;
        private String companyDesc;
        private String titleDesc;
        private String workplace;
        private String shortAddress;
        private String jobTime;

        public String getJobname() {
            return jobname;
        }

        public String getMoney() {
            return money;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getTitleDesc() {
            return titleDesc;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getShortAddress() {
            return shortAddress;
        }

        public String getJobTime() {
            return jobTime;
        }
    }
}
