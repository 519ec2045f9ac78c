/*
 * Carries one detail record as public fields with no methods, so values are read and written
 * directly.
 */
package com.ay.ftresthome.model;

public class OrganDetailBean {
        public String address;
        public String averageAge;
        public String bedCount;
        public String createTime;
        public String institutionName;
        public String landArea;
        public String totalNumberAgencyStaff;
        public String legalRepresentatives;
        public String linkMan;
        public String logoUrl;
        public String mobile;
        public String numberOfNursingWorkers;
        public String phone;
        public String serviceAddress;
        public String servingTheElderlyOne;
        public String servingTheElderlyThree;
        public String servingTheElderlyTwo;
        public String socialCreditCode;
        public String total;
        /**
         * lat and lng are doubles defaulting to 0.0, while every count, area and age above is a
         * String that must be parsed before any arithmetic.
         */
        public double lat;
        public double lng;

    }
